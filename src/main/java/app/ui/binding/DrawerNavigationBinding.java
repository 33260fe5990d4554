/*
 * Holds direct references to the views of a drawer screen, so callers can reach them without doing
 * their own ID lookups. There are two ways to create it: inflate inflates a fixed layout resource
 * and hands the root to bind, or bind can be called alone on a view tree that already exists. bind
 * looks up each required child by resource ID in a fixed order and builds the nested
 * MainScreenBinding for the included header. It then returns a fully populated instance, or throws
 * naming the first view it could not find. Every field is final and is set once in the
 * constructor, so an instance never changes after bind returns.
 */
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
 * Immutable holder: every public field is assigned once in the constructor and never reassigned.
 * No method here detaches, clears or re-binds views, so an instance stays tied to the tree it was
 * bound from. Binding another tree means calling bind again and getting a new object.
 */
public final class DrawerNavigationBinding {

    /**
     * Returned by getRoot. bind fills it with the same object it puts in drawerLayout, so both
     * fields point at the root of the bound tree.
     */
    public final DrawerLayout rootView;
    /**
     * Labels of the rows, all required by bind. Because they are typed TextView, the generic
     * lookup accepts any TextView subclass found under their IDs and throws ClassCastException for
     * any other class.
     */
    public final TextView txtChangeFont;
    public final TextView txtChangeTheme;
    public final TextView txtLanguage;
    public final TextView txtRateUs;
    public final TextView txtMoreApps;
    public final TextView txtPrivacy;
    public final TextView txtShare;
    public final TextView txtRemoveAds;
    /**
     * When built through bind this is the very object in rootView, so anything done through either
     * field acts on the same DrawerLayout.
     */
    public final DrawerLayout drawerLayout;
    /**
     * Built inside bind by MainScreenBinding.bind from the child found under the include's ID.
     * This happens before any of the icon lookups run.
     */
    public final MainScreenBinding navHeader;
    /**
     * Row icons typed ImageView. As with the labels, bind accepts any ImageView subclass under
     * these IDs and rejects other classes with ClassCastException.
     */
    public final ImageView imgChangeFont;
    public final ImageView imgChangeTheme;
    public final ImageView imgLanguage;
    public final ImageView proIcon;
    public final ImageView imgRateUs;
    public final ImageView imgMoreApps;
    public final ImageView imgPrivacy;
    public final ImageView imgShare;
    public final ImageView imgRemoveAds;
    /**
     * Row containers. bind finds each one from the root directly, not from inside another view, so
     * nothing here checks that an icon, label or divider actually lies inside the matching row.
     */
    public final RelativeLayout navChangeFont;
    public final RelativeLayout navChangeTheme;
    public final RelativeLayout navLanguage;
    public final RelativeLayout navRateUs;
    public final RelativeLayout navMoreApps;
    public final RelativeLayout navPrivacy;
    public final RelativeLayout navShare;
    public final RelativeLayout navRemoveAds;
    public final NavigationView navigationContent;
    public final RelativeLayout navHeaderLayout;
    public final RelativeLayout footerLayout;
    /**
     * The divider fields are typed NotesTextView, so the generic lookups in bind cast the found
     * views to that class. A view of another class under one of these IDs fails with
     * ClassCastException in bind rather than with the missing-view exception.
     */
    public final NotesTextView dividerChangeFont;
    public final NotesTextView dividerChangeTheme;
    public final NotesTextView dividerLanguage;
    public final NotesTextView dividerRateUs;
    public final NotesTextView dividerMoreApps;
    public final NotesTextView dividerPrivacy;
    public final NotesTextView dividerShare;
    public final NotesTextView dividerRemoveAds;

    /**
     * Assigns each argument to the field of the same name with no checks, so nulls passed here are
     * stored as they are; only bind guarantees non-null references. Parameters follow the field
     * order one for one. Many neighbours share a type: eight TextViews, nine ImageViews, eight
     * RelativeLayouts and eight NotesTextViews each stand in a row. A misplaced argument among
     * them still compiles and wires a view to the wrong field.
     */
    public DrawerNavigationBinding(DrawerLayout rootView,
                                   TextView txtChangeFont, TextView txtChangeTheme, TextView txtLanguage,
                                   TextView txtRateUs, TextView txtMoreApps, TextView txtPrivacy,
                                   TextView txtShare, TextView txtRemoveAds, DrawerLayout drawerLayout,
                                   MainScreenBinding navHeader, ImageView imgChangeFont, ImageView imgChangeTheme,
                                   ImageView imgLanguage, ImageView proIcon, ImageView imgRateUs,
                                   ImageView imgMoreApps, ImageView imgPrivacy, ImageView imgShare,
                                   ImageView imgRemoveAds, RelativeLayout navChangeFont, RelativeLayout navChangeTheme,
                                   RelativeLayout navLanguage, RelativeLayout navRateUs, RelativeLayout navMoreApps,
                                   RelativeLayout navPrivacy, RelativeLayout navShare, RelativeLayout navRemoveAds,
                                   NavigationView navigationContent, RelativeLayout navHeaderLayout,
                                   RelativeLayout footerLayout, NotesTextView dividerChangeFont, NotesTextView dividerChangeTheme,
                                   NotesTextView dividerLanguage, NotesTextView dividerRateUs, NotesTextView dividerMoreApps,
                                   NotesTextView dividerPrivacy, NotesTextView dividerShare, NotesTextView dividerRemoveAds) {
        this.rootView = rootView;
        this.txtChangeFont = txtChangeFont;
        this.txtChangeTheme = txtChangeTheme;
        this.txtLanguage = txtLanguage;
        this.txtRateUs = txtRateUs;
        this.txtMoreApps = txtMoreApps;
        this.txtPrivacy = txtPrivacy;
        this.txtShare = txtShare;
        this.txtRemoveAds = txtRemoveAds;
        this.drawerLayout = drawerLayout;
        this.navHeader = navHeader;
        this.imgChangeFont = imgChangeFont;
        this.imgChangeTheme = imgChangeTheme;
        this.imgLanguage = imgLanguage;
        this.proIcon = proIcon;
        this.imgRateUs = imgRateUs;
        this.imgMoreApps = imgMoreApps;
        this.imgPrivacy = imgPrivacy;
        this.imgShare = imgShare;
        this.imgRemoveAds = imgRemoveAds;
        this.navChangeFont = navChangeFont;
        this.navChangeTheme = navChangeTheme;
        this.navLanguage = navLanguage;
        this.navRateUs = navRateUs;
        this.navMoreApps = navMoreApps;
        this.navPrivacy = navPrivacy;
        this.navShare = navShare;
        this.navRemoveAds = navRemoveAds;
        this.navigationContent = navigationContent;
        this.navHeaderLayout = navHeaderLayout;
        this.footerLayout = footerLayout;
        this.dividerChangeFont = dividerChangeFont;
        this.dividerChangeTheme = dividerChangeTheme;
        this.dividerLanguage = dividerLanguage;
        this.dividerRateUs = dividerRateUs;
        this.dividerMoreApps = dividerMoreApps;
        this.dividerPrivacy = dividerPrivacy;
        this.dividerShare = dividerShare;
        this.dividerRemoveAds = dividerRemoveAds;
    }

    /**
     * Inflates without a parent. The layout's root then gets no parent-derived layout params and
     * is not attached anywhere. The caller must add getRoot() to a hierarchy or set it as content
     * itself.
     */
    public static DrawerNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is always given to the inflater so the layout's root can get layout params that fit
     * it. attachToParent decides only whether the new root is then added to parent. When
     * attachToParent is true, parent must not be null, or parent.addView throws
     * NullPointerException.
     */
    public static DrawerNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation always runs with attachToRoot false, so the inflater returns the layout's own
        // root rather than parent. With true it would return parent, and bind would look up the
        // views and cast the root on the wrong view.
        View root = inflater.inflate(2131492897, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws, the view stays in parent
            // even though no binding is returned.
            parent.addView(root);
        }
        // The freshly inflated tree is checked exactly as an existing tree passed straight to bind
        // would be.
        return bind(root);
    }

    /**
     * Walks the tree with one nested null check per required view, in a fixed order. The first
     * null lookup falls out of all enclosing ifs straight to the throw, and only a full pass
     * reaches the constructor. Each lookup's generic result is cast to the type of the receiving
     * local. A null rootView also ends in NullPointerException, though not necessarily with this
     * message.
     */
    public static DrawerNavigationBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. Each assignment comes right before its lookup,
        // and a null result stops all further assignments. So the throw at the end names the first
        // view that was missing, not the last one in the list.
        int id;

        id = 2131296561;
        // Each lookup starts again from rootView, so the views can sit at any depth under it. The
        // order of lookups decides only which view is reported when several are missing.
        TextView txtChangeFont = ViewBindings.findChildViewById(rootView, id);
        if (txtChangeFont != null) {
            // Example: if txtChangeFont is found but txtChangeTheme is not, id keeps the value
            // assigned just below and none of the later assignments run. The exception then names
            // txtChangeTheme's resource entry.
            id = 2131296562;
            TextView txtChangeTheme = ViewBindings.findChildViewById(rootView, id);
            if (txtChangeTheme != null) {
                id = 2131296563;
                TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
                if (txtLanguage != null) {
                    id = 2131296564;
                    TextView txtRateUs = ViewBindings.findChildViewById(rootView, id);
                    if (txtRateUs != null) {
                        id = 2131296565;
                        TextView txtMoreApps = ViewBindings.findChildViewById(rootView, id);
                        if (txtMoreApps != null) {
                            id = 2131296566;
                            TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
                            if (txtPrivacy != null) {
                                id = 2131296567;
                                TextView txtShare = ViewBindings.findChildViewById(rootView, id);
                                if (txtShare != null) {
                                    id = 2131296568;
                                    TextView txtRemoveAds = ViewBindings.findChildViewById(rootView, id);
                                    // The cast that follows runs only once all eight labels are
                                    // found. A root that is not a DrawerLayout then fails with
                                    // ClassCastException rather than with the missing-view
                                    // message.
                                    if (txtRemoveAds != null) {
                                        // The root view is also exposed as the drawer layout.
                                        DrawerLayout drawerLayout = (DrawerLayout) rootView;
                                        // The include's root is fetched as a plain View and handed
                                        // to MainScreenBinding.bind. Anything that call throws
                                        // propagates out of this method unchanged and never
                                        // reaches the throw at the end.
                                        id = 2131296661;
                                        // If this ID is absent, MainScreenBinding.bind is never
                                        // called, and the throw names the include's own ID.
                                        View drawerContentView = ViewBindings.findChildViewById(rootView, id);
                                        if (drawerContentView != null) {
                                            // Included layout with its own binding.
                                            MainScreenBinding navHeader = MainScreenBinding.bind(drawerContentView);
                                            // Nine icon lookups, ending with imgRemoveAds.
                                            id = 2131296671;
                                            // MainScreenBinding.bind has already returned by the
                                            // time this lookup runs. If any view from here on is
                                            // missing, the header binding just built is dropped
                                            // and the throw follows.
                                            ImageView imgChangeFont = ViewBindings.findChildViewById(rootView, id);
                                            if (imgChangeFont != null) {
                                                id = 2131296727;
                                                ImageView imgChangeTheme = ViewBindings.findChildViewById(rootView, id);
                                                if (imgChangeTheme != null) {
                                                    id = 2131296728;
                                                    ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
                                                    if (imgLanguage != null) {
                                                        id = 2131296739;
                                                        // Every icon, proIcon included, is required; no
                                                        // lookup in this method tolerates a null.
                                                        ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (proIcon != null) {
                                                            id = 2131296751;
                                                            ImageView imgRateUs = ViewBindings.findChildViewById(rootView, id);
                                                            if (imgRateUs != null) {
                                                                id = 2131296755;
                                                                ImageView imgMoreApps = ViewBindings.findChildViewById(rootView, id);
                                                                if (imgMoreApps != null) {
                                                                    id = 2131296762;
                                                                    ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imgPrivacy != null) {
                                                                        id = 2131296764;
                                                                        ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imgShare != null) {
                                                                            id = 2131296768;
                                                                            ImageView imgRemoveAds = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imgRemoveAds != null) {
                                                                                id = 2131296941;
                                                                                // From here each row container is checked. Once the
                                                                                // return is reached all of them are non-null, so
                                                                                // callers can set listeners on them without null
                                                                                // checks.
                                                                                RelativeLayout navChangeFont = ViewBindings.findChildViewById(rootView, id);
                                                                                if (navChangeFont != null) {
                                                                                    id = 2131296942;
                                                                                    RelativeLayout navChangeTheme = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (navChangeTheme != null) {
                                                                                        id = 2131296943;
                                                                                        RelativeLayout navLanguage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (navLanguage != null) {
                                                                                            id = 2131296944;
                                                                                            RelativeLayout navRateUs = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (navRateUs != null) {
                                                                                                id = 2131296945;
                                                                                                RelativeLayout navMoreApps = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (navMoreApps != null) {
                                                                                                    id = 2131296946;
                                                                                                    RelativeLayout navPrivacy = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (navPrivacy != null) {
                                                                                                        id = 2131296947;
                                                                                                        RelativeLayout navShare = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (navShare != null) {
                                                                                                            id = 2131296948;
                                                                                                            RelativeLayout navRemoveAds = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (navRemoveAds != null) {
                                                                                                                id = 2131296949;
                                                                                                                // Typed by its library class, so a view of any other
                                                                                                                // class under this ID fails at this assignment with
                                                                                                                // ClassCastException.
                                                                                                                NavigationView navigationContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (navigationContent != null) {
                                                                                                                    id = 2131296957;
                                                                                                                    // This and footerLayout are plain RelativeLayout
                                                                                                                    // lookups from the root. They come after the
                                                                                                                    // NavigationView in the chain but are not searched
                                                                                                                    // inside it.
                                                                                                                    RelativeLayout navHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (navHeaderLayout != null) {
                                                                                                                        id = 2131297046;
                                                                                                                        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (footerLayout != null) {
                                                                                                                            // Eight NotesTextView lookups. dividerRemoveAds is the
                                                                                                                            // last check, and passing it is the only way to
                                                                                                                            // reach the return.
                                                                                                                            id = 2131297263;
                                                                                                                            NotesTextView dividerChangeFont = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (dividerChangeFont != null) {
                                                                                                                                id = 2131297264;
                                                                                                                                NotesTextView dividerChangeTheme = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (dividerChangeTheme != null) {
                                                                                                                                    id = 2131297271;
                                                                                                                                    NotesTextView dividerLanguage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (dividerLanguage != null) {
                                                                                                                                        id = 2131297283;
                                                                                                                                        NotesTextView dividerRateUs = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (dividerRateUs != null) {
                                                                                                                                            id = 2131297290;
                                                                                                                                            NotesTextView dividerMoreApps = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (dividerMoreApps != null) {
                                                                                                                                                id = 2131297296;
                                                                                                                                                NotesTextView dividerPrivacy = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (dividerPrivacy != null) {
                                                                                                                                                    id = 2131297298;
                                                                                                                                                    NotesTextView dividerShare = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (dividerShare != null) {
                                                                                                                                                        id = 2131297302;
                                                                                                                                                        NotesTextView dividerRemoveAds = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (dividerRemoveAds != null) {
                                                                                                                                                            // drawerLayout is passed twice, as rootView and
                                                                                                                                                            // again in its own slot, which is what makes those
                                                                                                                                                            // two fields identical. All other arguments are the
                                                                                                                                                            // locals in field order.
                                                                                                                                                            return new DrawerNavigationBinding(drawerLayout,
                                                                                                                                                                    txtChangeFont, txtChangeTheme, txtLanguage, txtRateUs, txtMoreApps,
                                                                                                                                                                    txtPrivacy, txtShare, txtRemoveAds, drawerLayout, navHeader,
                                                                                                                                                                    imgChangeFont, imgChangeTheme, imgLanguage, proIcon, imgRateUs, imgMoreApps,
                                                                                                                                                                    imgPrivacy, imgShare, imgRemoveAds, navChangeFont, navChangeTheme, navLanguage,
                                                                                                                                                                    navRateUs, navMoreApps, navPrivacy, navShare, navRemoveAds,
                                                                                                                                                                    navigationContent, navHeaderLayout, footerLayout, dividerChangeFont, dividerChangeTheme,
                                                                                                                                                                    dividerLanguage, dividerRateUs, dividerMoreApps, dividerPrivacy, dividerShare, dividerRemoveAds);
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
        // Reached only when a lookup returned null. getResourceName turns id into its
        // package:type/entry name for the message. If id is not a known resource, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * When the binding came from bind, this is the same DrawerLayout as the drawerLayout field.
     */
    public DrawerLayout getRoot() {
        return rootView;
    }
}
