package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.NotesTextView;

/**
 * Binding for a drawer layout holding a navigation view and an included sub-layout that has its
 * own nested binding. rootView and drawerLayout are the same object.
 */
public final class DrawerNavigationBinding {

    /**
     * Same DrawerLayout instance as drawerLayout. bind passes one object for both.
     */
    public final DrawerLayout rootView;
    public final TextView aboutLabel;
    public final TextView homeLabel;
    public final TextView notesLabel;
    public final TextView rateLabel;
    public final TextView remindersLabel;
    public final TextView settingsLabel;
    public final TextView shareLabel;
    public final TextView trashLabel;
    public final DrawerLayout drawerLayout;
    /**
     * Views inside the included subtree are reached through this nested binding, not through
     * fields of this class.
     */
    public final MainScreenBinding drawerContent;
    public final ImageView aboutIcon;
    public final ImageView homeIcon;
    public final ImageView notesIcon;
    public final ImageView proIcon;
    public final ImageView rateIcon;
    public final ImageView remindersIcon;
    public final ImageView settingsIcon;
    public final ImageView shareIcon;
    public final ImageView trashIcon;
    public final RelativeLayout aboutItem;
    public final RelativeLayout homeItem;
    public final RelativeLayout notesItem;
    public final RelativeLayout rateItem;
    public final RelativeLayout remindersItem;
    public final RelativeLayout settingsItem;
    public final RelativeLayout shareItem;
    public final RelativeLayout trashItem;
    public final NavigationView navigationView;
    public final RelativeLayout upgradeLayout;
    public final RelativeLayout footerLayout;
    public final NotesTextView badgeText;
    public final NotesTextView countText;
    public final NotesTextView dateText;
    public final NotesTextView emailText;
    public final NotesTextView nameText;
    public final NotesTextView statusText;
    public final NotesTextView timeText;
    public final NotesTextView versionText;

    /**
     * All 39 arguments are positional, and many neighbours share a type: 8 TextViews, 9
     * ImageViews, 8 item RelativeLayouts and 8 NotesTextViews. Swapping two of the same type still
     * compiles but wires the wrong views, so the argument list in bind must keep this exact order.
     */
    public DrawerNavigationBinding(DrawerLayout rootView,
                                   TextView aboutLabel, TextView homeLabel, TextView notesLabel,
                                   TextView rateLabel, TextView remindersLabel, TextView settingsLabel,
                                   TextView shareLabel, TextView trashLabel, DrawerLayout drawerLayout,
                                   MainScreenBinding drawerContent, ImageView aboutIcon, ImageView homeIcon,
                                   ImageView notesIcon, ImageView proIcon, ImageView rateIcon,
                                   ImageView remindersIcon, ImageView settingsIcon, ImageView shareIcon,
                                   ImageView trashIcon, RelativeLayout aboutItem, RelativeLayout homeItem,
                                   RelativeLayout notesItem, RelativeLayout rateItem, RelativeLayout remindersItem,
                                   RelativeLayout settingsItem, RelativeLayout shareItem, RelativeLayout trashItem,
                                   NavigationView navigationView, RelativeLayout upgradeLayout,
                                   RelativeLayout footerLayout, NotesTextView badgeText, NotesTextView countText,
                                   NotesTextView dateText, NotesTextView emailText, NotesTextView nameText,
                                   NotesTextView statusText, NotesTextView timeText, NotesTextView versionText) {
        this.rootView = rootView;
        this.aboutLabel = aboutLabel;
        this.homeLabel = homeLabel;
        this.notesLabel = notesLabel;
        this.rateLabel = rateLabel;
        this.remindersLabel = remindersLabel;
        this.settingsLabel = settingsLabel;
        this.shareLabel = shareLabel;
        this.trashLabel = trashLabel;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
        this.aboutIcon = aboutIcon;
        this.homeIcon = homeIcon;
        this.notesIcon = notesIcon;
        this.proIcon = proIcon;
        this.rateIcon = rateIcon;
        this.remindersIcon = remindersIcon;
        this.settingsIcon = settingsIcon;
        this.shareIcon = shareIcon;
        this.trashIcon = trashIcon;
        this.aboutItem = aboutItem;
        this.homeItem = homeItem;
        this.notesItem = notesItem;
        this.rateItem = rateItem;
        this.remindersItem = remindersItem;
        this.settingsItem = settingsItem;
        this.shareItem = shareItem;
        this.trashItem = trashItem;
        this.navigationView = navigationView;
        this.upgradeLayout = upgradeLayout;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.countText = countText;
        this.dateText = dateText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.versionText = versionText;
    }

    /**
     * Inflates without a parent. The root's layout_ attributes are ignored until a container adds
     * it.
     */
    public static DrawerNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params during inflation. The view is
     * attached by addView afterwards, and only when asked. A null parent with attachToParent true
     * throws NullPointerException.
     */
    public static DrawerNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(2131492897, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves 37 IDs in sequence and returns only when every one is found. The first missing view
     * ends the chain, and id then still holds its ID for the message. The root is cast to
     * DrawerLayout after the eight labels are found, so a root of another class fails with
     * ClassCastException at that point. findChildViewById searches only below the root, which is
     * why the root itself is taken by cast and not by lookup.
     */
    public static DrawerNavigationBinding bind(View rootView) {
        int id;

        // The eight label lookups come first. If several views are missing, the order of these
        // checks alone decides which one the exception names.
        id = 2131296561;
        TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
        if (aboutLabel != null) {
            id = 2131296562;
            TextView homeLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeLabel != null) {
                id = 2131296563;
                TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
                if (notesLabel != null) {
                    id = 2131296564;
                    TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
                    if (rateLabel != null) {
                        id = 2131296565;
                        TextView remindersLabel = ViewBindings.findChildViewById(rootView, id);
                        if (remindersLabel != null) {
                            id = 2131296566;
                            TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
                            if (settingsLabel != null) {
                                id = 2131296567;
                                TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
                                if (shareLabel != null) {
                                    id = 2131296568;
                                    TextView trashLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (trashLabel != null) {
                                        // The root view is also exposed as the drawer layout.
                                        DrawerLayout drawerLayout = (DrawerLayout) rootView;
                                        // The include's root is fetched as a plain View and handed
                                        // to MainScreenBinding.bind. Anything that call throws
                                        // propagates out of this method unchanged and never
                                        // reaches the throw at the end.
                                        id = 2131296661;
                                        View drawerContentView = ViewBindings.findChildViewById(rootView, id);
                                        if (drawerContentView != null) {
                                            // Included layout with its own binding.
                                            MainScreenBinding drawerContent = MainScreenBinding.bind(drawerContentView);
                                            // Nine icon lookups, ending with trashIcon.
                                            id = 2131296671;
                                            ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (aboutIcon != null) {
                                                id = 2131296727;
                                                ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (homeIcon != null) {
                                                    id = 2131296728;
                                                    ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (notesIcon != null) {
                                                        id = 2131296739;
                                                        ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (proIcon != null) {
                                                            id = 2131296751;
                                                            ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (rateIcon != null) {
                                                                id = 2131296755;
                                                                ImageView remindersIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (remindersIcon != null) {
                                                                    id = 2131296762;
                                                                    ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (settingsIcon != null) {
                                                                        id = 2131296764;
                                                                        ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (shareIcon != null) {
                                                                            id = 2131296768;
                                                                            ImageView trashIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (trashIcon != null) {
                                                                                // Eight row containers with consecutive IDs. A view
                                                                                // found under one of these IDs that is not a
                                                                                // RelativeLayout throws ClassCastException at the
                                                                                // assignment, not the missing-view exception.
                                                                                id = 2131296941;
                                                                                RelativeLayout aboutItem = ViewBindings.findChildViewById(rootView, id);
                                                                                if (aboutItem != null) {
                                                                                    id = 2131296942;
                                                                                    RelativeLayout homeItem = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (homeItem != null) {
                                                                                        id = 2131296943;
                                                                                        RelativeLayout notesItem = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (notesItem != null) {
                                                                                            id = 2131296944;
                                                                                            RelativeLayout rateItem = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rateItem != null) {
                                                                                                id = 2131296945;
                                                                                                RelativeLayout remindersItem = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (remindersItem != null) {
                                                                                                    id = 2131296946;
                                                                                                    RelativeLayout settingsItem = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (settingsItem != null) {
                                                                                                        id = 2131296947;
                                                                                                        RelativeLayout shareItem = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (shareItem != null) {
                                                                                                            id = 2131296948;
                                                                                                            RelativeLayout trashItem = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (trashItem != null) {
                                                                                                                id = 2131296949;
                                                                                                                // The navigation view is resolved by ID like any
                                                                                                                // other child, so it must sit somewhere below the
                                                                                                                // drawer root.
                                                                                                                NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (navigationView != null) {
                                                                                                                    id = 2131296957;
                                                                                                                    RelativeLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (upgradeLayout != null) {
                                                                                                                        id = 2131297046;
                                                                                                                        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (footerLayout != null) {
                                                                                                                            // Eight NotesTextView lookups. versionText is the
                                                                                                                            // last check, and passing it is the only way to
                                                                                                                            // reach the return.
                                                                                                                            id = 2131297263;
                                                                                                                            NotesTextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (badgeText != null) {
                                                                                                                                id = 2131297264;
                                                                                                                                NotesTextView countText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (countText != null) {
                                                                                                                                    id = 2131297271;
                                                                                                                                    NotesTextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (dateText != null) {
                                                                                                                                        id = 2131297283;
                                                                                                                                        NotesTextView emailText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (emailText != null) {
                                                                                                                                            id = 2131297290;
                                                                                                                                            NotesTextView nameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (nameText != null) {
                                                                                                                                                id = 2131297296;
                                                                                                                                                NotesTextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (statusText != null) {
                                                                                                                                                    id = 2131297298;
                                                                                                                                                    NotesTextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (timeText != null) {
                                                                                                                                                        id = 2131297302;
                                                                                                                                                        NotesTextView versionText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (versionText != null) {
                                                                                                                                                            // drawerLayout appears twice, first as rootView and
                                                                                                                                                            // again as the drawerLayout argument, so both fields
                                                                                                                                                            // hold one object.
                                                                                                                                                            return new DrawerNavigationBinding(drawerLayout,
                                                                                                                                                                    aboutLabel, homeLabel, notesLabel, rateLabel, remindersLabel,
                                                                                                                                                                    settingsLabel, shareLabel, trashLabel, drawerLayout, drawerContent,
                                                                                                                                                                    aboutIcon, homeIcon, notesIcon, proIcon, rateIcon, remindersIcon,
                                                                                                                                                                    settingsIcon, shareIcon, trashIcon, aboutItem, homeItem, notesItem,
                                                                                                                                                                    rateItem, remindersItem, settingsItem, shareItem, trashItem,
                                                                                                                                                                    navigationView, upgradeLayout, footerLayout, badgeText, countText,
                                                                                                                                                                    dateText, emailText, nameText, statusText, timeText, versionText);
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
                    }
                }
            }
        }
        // Reached only when one of the 37 lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns rootView, the same instance as the drawerLayout field.
     */
    public DrawerLayout getDrawerLayout() {
        return rootView;
    }
}
