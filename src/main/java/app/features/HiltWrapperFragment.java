/*
 * Hilt context handling for a NativeAdFragment subclass. Attaching wraps the context once and then
 * calls inject, which hands this object to HiltWrapperInjector.injectFragment as a
 * MoreFeaturesFragment. The component comes from casting this object to GeneratedComponentManager,
 * so the concrete class has to implement that interface. getContext returns the wrapper, or null
 * once detached unless FragmentGetContextFix is disabled.
 */
package app.features;

import ad.nativeads.NativeAdFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWrapperFragment extends NativeAdFragment {
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the wrapper was created for the
        // first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context tied to this fragment's component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    /**
     * Set before injecting, so later attaches skip injection even if the first attempt threw.
     */
    public boolean injected2 = false;

    @Override
    public void inject() {
        if (!injected2) {
            injected2 = true;
            HiltWrapperInjector injector = (HiltWrapperInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            MoreFeaturesFragment fragment = (MoreFeaturesFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }
}
