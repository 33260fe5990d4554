/*
 * Binds a fixed screen layout whose root is a ConstraintLayout. inflate inflates the layout and
 * calls bind, and bind looks up thirteen required children by ID in a set order. A missing child
 * ends the chain at once and the method throws NullPointerException naming it; otherwise every
 * reference is handed to the constructor. getRoot and getRootLayout both return the same root, so
 * callers may use either.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class MainPagerBinding {

    public final AppCompatImageView ivBackScreen;
    /**
     * The barriers are looked up and required like the visible views, so bind throws if either is
     * missing.
     */
    public final Barrier bottomBarrier;
    public final BottomNavigationView bottomNavigation;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout contentLayout;
    public final MaterialDivider divider;
    /**
     * Typed LottieAnimationView, so bind rejects a view of another class under this ID with
     * ClassCastException.
     */
    public final LottieAnimationView ivPremium;
    public final AppCompatImageView ivSetting;
    public final ViewPager2 pager;
    public final AppCompatImageView ivSaveChecklist;
    public final MaterialTextView titleText;
    public final Barrier topBarrier;
    /**
     * Declared last, but taken second by the constructor and found first by bind.
     */
    public final LinearLayout adFrameBanner;
    public final ConstraintLayout rootView;

    /**
     * The parameter order differs from the field order: adFrameBanner comes right after the root
     * and pager comes last. Several AppCompatImageView arguments sit next to each other, so a swap
     * between them still compiles and wires the wrong icons.
     */
    public MainPagerBinding(ConstraintLayout rootView, LinearLayout adFrameBanner, AppCompatImageView ivBackScreen,
                            Barrier bottomBarrier, Barrier topBarrier, BottomNavigationView bottomNavigation,
                            MaterialDivider divider, AppCompatImageView closeIcon,
                            LottieAnimationView ivPremium, AppCompatImageView ivSetting,
                            AppCompatImageView ivSaveChecklist, ConstraintLayout contentLayout,
                            MaterialTextView titleText, ViewPager2 pager) {
        // Assignments do no checks, so nulls passed directly rather than through bind are stored
        // as they are.
        this.rootView = rootView;
        this.ivBackScreen = ivBackScreen;
        this.bottomBarrier = bottomBarrier;
        this.bottomNavigation = bottomNavigation;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.ivPremium = ivPremium;
        this.ivSetting = ivSetting;
        this.pager = pager;
        this.ivSaveChecklist = ivSaveChecklist;
        this.titleText = titleText;
        this.topBarrier = topBarrier;
        this.adFrameBanner = adFrameBanner;
    }

    public static MainPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is always handed to the inflater with attachToRoot false, so the returned view is the
     * layout's own root, which bind later casts to ConstraintLayout. Attaching is done by hand
     * afterwards and needs a non-null parent.
     */
    public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(2131492898, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's generic result is cast to the type of its local, so a child with the expected
     * ID but another class throws ClassCastException. A missing child throws NullPointerException
     * through the final statement. The root is cast only inside the constructor call, after all
     * thirteen checks pass.
     */
    public static MainPagerBinding bind(View rootView) {
        int id;

        id = 2131296343;
        LinearLayout adFrameBanner = ViewBindings.findChildViewById(rootView, id);
        if (adFrameBanner != null) {
            id = 2131296377;
            AppCompatImageView ivBackScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivBackScreen != null) {
                id = 2131296392;
                Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                if (bottomBarrier != null) {
                    // topBarrier is checked right after bottomBarrier and passed in that same
                    // order, matching the constructor's two Barrier parameters. Because both have
                    // the same type, exchanging those arguments would still compile.
                    id = 2131296393;
                    Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
                    if (topBarrier != null) {
                        id = 2131296403;
                        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
                        if (bottomNavigation != null) {
                            id = 2131296560;
                            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = 2131296697;
                                AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                if (closeIcon != null) {
                                    id = 2131296759;
                                    LottieAnimationView ivPremium = ViewBindings.findChildViewById(rootView, id);
                                    if (ivPremium != null) {
                                        // ivSetting is checked after ivPremium even though
                                        // its ID is smaller. The order affects only which view the
                                        // exception names when several are missing.
                                        id = 2131296706;
                                        AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
                                        if (ivSetting != null) {
                                            id = 2131296767;
                                            AppCompatImageView ivSaveChecklist = ViewBindings.findChildViewById(rootView, id);
                                            if (ivSaveChecklist != null) {
                                                id = 2131297211;
                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (contentLayout != null) {
                                                    id = 2131297311;
                                                    MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = 2131297346;
                                                        // pager is the last check, so passing it is the only
                                                        // way to reach the return. If only pager is missing,
                                                        // the message names it after every other view was
                                                        // found.
                                                        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                                        if (pager != null) {
                                                            return new MainPagerBinding((ConstraintLayout) rootView,
                                                                    adFrameBanner, ivBackScreen, bottomBarrier, topBarrier, bottomNavigation,
                                                                    divider, closeIcon, ivPremium, ivSetting, ivSaveChecklist,
                                                                    contentLayout, titleText, pager);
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
        // id holds the failed lookup's ID here, and getResourceName converts it into the resource
        // name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns exactly what getRoot returns.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
