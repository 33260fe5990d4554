/*
 * Caches the views of one list-item layout whose root is a RelativeLayout. The inflate overloads
 * build the tree from a fixed layout resource and pass its root to bind. bind resolves twenty-four
 * children by id in a fixed order and, only if none is missing, constructs the binding with the
 * root and those children. Unlike the other bindings in this package, every non-root field here
 * comes from an id lookup, and none aliases the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.AdsTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

import util.ViewFinder;

public final class NotesListItemBinding {
  /**
   * The view passed to bind. It is cast to RelativeLayout only in the final return, so a wrong
   * root type fails with ClassCastException only after every child lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AdsTextView adsText;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NotesTextView labelOne;

  @NonNull
  public final NotesTextView labelThree;

  @NonNull
  public final NotesTextView labelTwo;

  /**
   * Found by id, so it is a separate view from root rather than an alias of it.
   */
  @NonNull
  public final RelativeLayout listRow;

  /**
   * Row fields are declared in name order, which places row10 between row1 and row2. The numbers
   * follow the order in which bind looks the rows up and passes them.
   */
  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row10;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  @NonNull
  public final RelativeLayout row5;

  @NonNull
  public final RelativeLayout row6;

  @NonNull
  public final RelativeLayout row7;

  @NonNull
  public final RelativeLayout row8;

  @NonNull
  public final RelativeLayout row9;

  @NonNull
  public final NotesTextView titleText;

  /**
   * Assigns each argument to its field unchanged. bind must pass arguments in exactly this
   * parameter order. Seven ImageView, eleven RelativeLayout and four NotesTextView parameters
   * share types, so a swapped pair compiles and binds the wrong views.
   */
  public NotesListItemBinding(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout,
      @NonNull NotesTextView titleText, @NonNull RelativeLayout listRow,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull RelativeLayout row1, @NonNull RelativeLayout row2,
      @NonNull RelativeLayout row3, @NonNull RelativeLayout row4, @NonNull RelativeLayout row5,
      @NonNull RelativeLayout row6, @NonNull RelativeLayout row7, @NonNull RelativeLayout row8,
      @NonNull RelativeLayout row9, @NonNull RelativeLayout row10,
      @NonNull NotesTextView labelOne, @NonNull NotesTextView labelTwo,
      @NonNull NotesTextView labelThree, @NonNull AdsTextView adsText) {
    this.root = root;
    this.adsText = adsText;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.headerLayout = headerLayout;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.listRow = listRow;
    this.row1 = row1;
    this.row10 = row10;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.titleText = titleText;
  }

  /**
   * Returns the inflated item's root, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the item is built without parent-derived layout
   * params and left unattached.
   */
  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. attachToRoot is false, so the returned
    // view is the item's own root, which bind expects.
    View root = inflater.inflate(2131492895, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The item is attached before bind checks its children, so a missing child throws after the
    // item is already in parent.
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the error code below, with id holding the id
    // just tried. Example: if headerLayout and titleText are found but listRow is not, id still
    // holds the value set for listRow, and the message names that resource.
    missingId: {
      id = 2131296389;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296602;
      // The lookup result is cast to the field type. A view of another class at this id throws
      // ClassCastException instead of reporting a missing view.
      NotesTextView titleText = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296616;
      RelativeLayout listRow = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (listRow == null) {
        break missingId;
      }

      id = 2131296721;
      ImageView icon1 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131296749;
      ImageView icon2 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131296775;
      ImageView icon3 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131296776;
      ImageView icon4 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131296779;
      ImageView icon5 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131296780;
      ImageView icon6 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131296781;
      ImageView icon7 = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131296794;
      RelativeLayout row1 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131296802;
      RelativeLayout row2 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131296804;
      RelativeLayout row3 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131296805;
      RelativeLayout row4 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131296806;
      RelativeLayout row5 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = 2131296807;
      RelativeLayout row6 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = 2131296808;
      RelativeLayout row7 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = 2131296809;
      RelativeLayout row8 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = 2131297048;
      RelativeLayout row9 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = 2131297163;
      RelativeLayout row10 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = 2131297202;
      NotesTextView labelOne = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297274;
      NotesTextView labelTwo = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297299;
      NotesTextView labelThree = (NotesTextView) ViewFinder.findChildView(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297316;
      // This is the last check. If only this view is missing, the other twenty-three were all
      // found, and the message names this id.
      AdsTextView adsText = (AdsTextView) ViewFinder.findChildView(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; this is also the only place
      // the root is cast.
      return new NotesListItemBinding((RelativeLayout) rootView, headerLayout, titleText, listRow,
          icon1, icon2, icon3, icon4, icon5, icon6, icon7, row1, row2, row3, row4, row5, row6,
          row7, row8, row9, row10, labelOne, labelTwo, labelThree, adsText);
    }
    // getResourceName builds the readable package:type/name of the failing id. If the id is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
