/*
 * Collects typed references to the required views of another inflated layout, which holds an
 * editable text field, two Spinner drop-downs and a ProgressBar alongside image and panel views.
 * inflate builds the tree from a fixed layout resource and passes its root to bind. bind searches
 * for each child by ID in a fixed order, stops at the first one that is absent, and on success
 * passes everything to the constructor. The same root view is stored twice, as rootLayout and as
 * footerLayout. A failed search ends in an exception naming the missing ID's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesEditText;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

/**
 * Fields are final and set only by the constructor, so a binding never changes after bind returns.
 */
public final class NoteEditorBinding2 {

	@NonNull
	public final ImageView attachIcon;
	/**
	 * Holds the root view passed to bind, cast to RelativeLayout.
	 */
	public final RelativeLayout rootLayout;
	public final RelativeLayout archivePanel;
	@NonNull
	public final RelativeLayout sharePanel;
	@NonNull
	public final RelativeLayout checkPanel;
	@NonNull
	public final TextView counterText;

	@NonNull
	public final ImageView deleteIcon;
	public final ImageView backIcon;
	@NonNull
	public final RelativeLayout optionPanel;

	@NonNull
	public final RelativeLayout listPanel;

	public final ImageView colorIcon;
	@NonNull
	public final NotesTextView dateText;
	@NonNull
	public final RelativeLayout remindPanel;

	@NonNull
	public final RelativeLayout trashPanel;
	@NonNull
	public final RelativeLayout fontPanel;
	@NonNull
	public final ImageView shareIcon;
	@NonNull
	public final Spinner sizeSpinner;
	@NonNull
	public final ProgressBar loadingProgress;
	@NonNull
	public final RelativeLayout alignPanel;
	@NonNull
	public final RelativeLayout lockPanel;
	@NonNull
	public final ImageView pinIcon;
	@NonNull
	public final ImageView reminderIcon;
	@NonNull
	public final ImageView voiceIcon;
	@NonNull
	public final RelativeLayout colorPanel;

	@NonNull
	public final NotesEditText contentEditor;
	@NonNull
	public final ImageView lockIcon;
	@NonNull
	public final ImageView moreIcon;
	@NonNull
	public final RelativeLayout sizePanel;
	@NonNull
	public final NotesTextView bodyText;
	@NonNull
	public final NotesTextView titleText;
	@NonNull
	public final Spinner fontSpinner;
	@NonNull
	public final ImageView starIcon;
	@NonNull
	public final RelativeLayout tagPanel;
	/**
	 * Not a child of the root: bind stores the root view itself here, so this field and rootLayout
	 * refer to the same object, and it is never the cause of a missing-view exception.
	 */
	@NonNull
	public final RelativeLayout footerLayout;

	@NonNull
	public final ImageView menuIcon;


	/**
	 * Assigns every argument without checks; the fields are non-null only when the arguments come
	 * from bind. The parameters follow lookup order, and bind passes the same object for
	 * rootLayout and footerLayout.
	 */
	public NoteEditorBinding2(RelativeLayout rootLayout, ImageView backIcon, ImageView menuIcon, NotesEditText contentEditor,
							   ImageView pinIcon, ImageView colorIcon, ImageView shareIcon,
							   ImageView deleteIcon, ImageView reminderIcon, ImageView lockIcon,
							   ImageView starIcon, ImageView moreIcon, RelativeLayout optionPanel,
							   RelativeLayout colorPanel,
							   RelativeLayout sizePanel, RelativeLayout fontPanel, RelativeLayout alignPanel,
							   RelativeLayout listPanel, RelativeLayout checkPanel, RelativeLayout tagPanel,
							   RelativeLayout remindPanel, RelativeLayout sharePanel, RelativeLayout lockPanel,
							   RelativeLayout archivePanel, RelativeLayout trashPanel, ProgressBar loadingProgress,
							   ImageView attachIcon, Spinner fontSpinner, Spinner sizeSpinner, ImageView voiceIcon,
							   NotesTextView titleText, RelativeLayout footerLayout,
							   TextView counterText, NotesTextView bodyText, NotesTextView dateText) {
		this.rootLayout = rootLayout;
		this.backIcon = backIcon;
		this.menuIcon = menuIcon;
		this.contentEditor = contentEditor;
		this.pinIcon = pinIcon;
		this.colorIcon = colorIcon;
		this.shareIcon = shareIcon;
		this.deleteIcon = deleteIcon;
		this.reminderIcon = reminderIcon;
		this.lockIcon = lockIcon;
		this.starIcon = starIcon;
		this.moreIcon = moreIcon;
		this.optionPanel = optionPanel;
		this.colorPanel = colorPanel;
		this.sizePanel = sizePanel;
		this.fontPanel = fontPanel;
		this.alignPanel = alignPanel;
		this.listPanel = listPanel;
		this.checkPanel = checkPanel;
		this.tagPanel = tagPanel;
		this.remindPanel = remindPanel;
		this.sharePanel = sharePanel;
		this.lockPanel = lockPanel;
		this.archivePanel = archivePanel;
		this.trashPanel = trashPanel;
		this.loadingProgress = loadingProgress;
		this.attachIcon = attachIcon;
		this.fontSpinner = fontSpinner;
		this.sizeSpinner = sizeSpinner;
		this.voiceIcon = voiceIcon;
		this.titleText = titleText;
		this.footerLayout = footerLayout;
		this.counterText = counterText;
		this.bodyText = bodyText;
		this.dateText = dateText;
	}

	
	/**
	 * Returns the RelativeLayout that bind received as rootView, which is also the object held in
	 * footerLayout.
	 */
	public RelativeLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * Inflates with no parent; the root is left unattached, and no parent turns its XML layout
	 * attributes into layout parameters.
	 */
	@NonNull
	public static NoteEditorBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passes false as the inflater's attach flag so that the inflater returns the new root, not
	 * parent; when attachToParent is true, the root is then added with addView. A true flag with a
	 * null parent throws NullPointerException at addView.
	 */
	@NonNull
	public static NoteEditorBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The integer is the layout resource ID whose children bind expects to find.
		View root = inflater.inflate(2131492905, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any addView, so a missing child still leaves the root attached to parent
		// when the exception is thrown.
		return bind(root);
	}

	/**
	 * Searches the required children of rootView in a fixed order and sets id before each search.
	 * When a search returns null, the later ones are skipped and id names the missing view. For
	 * example, if backIcon and menuIcon are found but contentEditor is not, id keeps the value
	 * assigned just before the contentEditor search, and the exception reports that name.
	 */
	@NonNull
	public static NoteEditorBinding2 bind(@NonNull View rootView) {
		int id;
		// One labeled block serves every failure: the fully successful path returns inside it, and
		// any null result falls to the break and the throw after it.
		missingId: {
			id = 2131296485;
			// findChildViewById returns null when no matching view lies under rootView; assigning
			// to a typed local makes a view of another class throw ClassCastException instead.
			ImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296485);
			if (backIcon != null) {
				id = 2131296508;
				ImageView menuIcon = ViewBindings.findChildViewById(rootView, 2131296508);
				if (menuIcon != null) {
					id = 2131296602;
					NotesEditText contentEditor = ViewBindings.findChildViewById(rootView, 2131296602);
					if (contentEditor != null) {
						id = 2131296721;
						ImageView pinIcon = ViewBindings.findChildViewById(rootView, 2131296721);
						if (pinIcon != null) {
							id = 2131296754;
							ImageView colorIcon = ViewBindings.findChildViewById(rootView, 2131296754);
							if (colorIcon != null) {
								id = 2131296766;
								ImageView shareIcon = ViewBindings.findChildViewById(rootView, 2131296766);
								if (shareIcon != null) {
									id = 2131296772;
									ImageView deleteIcon = ViewBindings.findChildViewById(rootView, 2131296772);
									if (deleteIcon != null) {
										id = 2131296774;
										ImageView reminderIcon = ViewBindings.findChildViewById(rootView, 2131296774);
										if (reminderIcon != null) {
											id = 2131296775;
											ImageView lockIcon = ViewBindings.findChildViewById(rootView, 2131296775);
											if (lockIcon != null) {
												id = 2131296779;
												ImageView starIcon = ViewBindings.findChildViewById(rootView, 2131296779);
												if (starIcon != null) {
													id = 2131296780;
													ImageView moreIcon = ViewBindings.findChildViewById(rootView, 2131296780);
													if (moreIcon != null) {
														id = 2131296794;
														RelativeLayout optionPanel = ViewBindings.findChildViewById(rootView, 2131296794);
														if (optionPanel != null) {
															id = 2131296795;
															RelativeLayout colorPanel = ViewBindings.findChildViewById(rootView, 2131296795);
															if (colorPanel != null) {
																id = 2131296799;
																RelativeLayout sizePanel = ViewBindings.findChildViewById(rootView, 2131296799);
																if (sizePanel != null) {
																	id = 2131296800;
																	RelativeLayout fontPanel = ViewBindings.findChildViewById(rootView, 2131296800);
																	if (fontPanel != null) {
																		id = 2131296801;
																		RelativeLayout alignPanel = ViewBindings.findChildViewById(rootView, 2131296801);
																		if (alignPanel != null) {
																			id = 2131296802;
																			RelativeLayout listPanel = ViewBindings.findChildViewById(rootView, 2131296802);
																			if (listPanel != null) {
																				id = 2131296803;
																				RelativeLayout checkPanel = ViewBindings.findChildViewById(rootView, 2131296803);
																				if (checkPanel != null) {
																					id = 2131296804;
																					RelativeLayout tagPanel = ViewBindings.findChildViewById(rootView, 2131296804);
																					if (tagPanel != null) {
																						id = 2131296806;
																						RelativeLayout remindPanel = ViewBindings.findChildViewById(rootView, 2131296806);
																						if (remindPanel != null) {
																							id = 2131296807;
																							RelativeLayout sharePanel = ViewBindings.findChildViewById(rootView, 2131296807);
																							if (sharePanel != null) {
																								id = 2131296808;
																								RelativeLayout lockPanel = ViewBindings.findChildViewById(rootView, 2131296808);
																								if (lockPanel != null) {
																									id = 2131297045;
																									RelativeLayout archivePanel = ViewBindings.findChildViewById(rootView, 2131297045);
																									if (archivePanel != null) {
																										id = 2131297049;
																										RelativeLayout trashPanel = ViewBindings.findChildViewById(rootView, 2131297049);
																										if (trashPanel != null) {
																											id = 2131297107;
																											ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, 2131297107);
																											if (loadingProgress != null) {
																												id = 2131297108;
																												ImageView attachIcon = ViewBindings.findChildViewById(rootView, 2131297108);
																												if (attachIcon != null) {
																													id = 2131297127;
																													Spinner fontSpinner = ViewBindings.findChildViewById(rootView, 2131297127);
																													if (fontSpinner != null) {
																														id = 2131297129;
																														Spinner sizeSpinner = ViewBindings.findChildViewById(rootView, 2131297129);
																														if (sizeSpinner != null) {
																															id = 2131297133;
																															ImageView voiceIcon = ViewBindings.findChildViewById(rootView, 2131297133);
																															if (voiceIcon != null) {
																																id = 2131297202;
																																NotesTextView titleText = ViewBindings.findChildViewById(rootView, 2131297202);
																																if (titleText != null) {
																																	// footerLayout is the root itself, taken by a cast
																																	// rather than a search, so id still holds the
																																	// titleText ID at this point. A root that is not a
																																	// RelativeLayout throws ClassCastException here,
																																	// before the last three searches run.
																																	RelativeLayout footerLayout = (RelativeLayout) rootView;
																																	id = 2131297226;
																																	TextView counterText = ViewBindings.findChildViewById(rootView, 2131297226);
																																	if (counterText != null) {
																																		id = 2131297261;
																																		NotesTextView bodyText = ViewBindings.findChildViewById(rootView, 2131297261);
																																		if (bodyText != null) {
																																			id = 2131297299;
																																			NotesTextView dateText = ViewBindings.findChildViewById(rootView, 2131297299);
																																			if (dateText != null) {
																																				// rootView is cast again for the root argument; by
																																				// now the footerLayout cast has already succeeded on
																																				// the same object.
																																				return new NoteEditorBinding2((RelativeLayout) rootView, backIcon,
																																						menuIcon, contentEditor, pinIcon, colorIcon, shareIcon, deleteIcon,
																																						reminderIcon, lockIcon, starIcon, moreIcon, optionPanel, colorPanel,
																																						sizePanel, fontPanel, alignPanel, listPanel, checkPanel, tagPanel,
																																						remindPanel, sharePanel, lockPanel, archivePanel, trashPanel,
																																						loadingProgress, attachIcon, fontSpinner, sizeSpinner, voiceIcon,
																																						titleText, footerLayout, counterText, bodyText, dateText);
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached only when a search returned null.
			break missingId;
		}
		// Converts the stored numeric ID into its resource name for a readable message; the local
		// shares its name with the block label, which Java permits because labels use a separate
		// namespace.
		String missingId = rootView.getResources().getResourceName(id);
		// The failure is reported as NullPointerException, with the fixed prefix followed by that
		// resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
