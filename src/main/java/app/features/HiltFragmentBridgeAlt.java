/*
 * Adds Hilt context wrapping and one-time injection to a BannerAdFragment subclass. Attaching
 * through either overload builds the wrapper from the base context. Then injectIfNecessary reaches
 * the component by casting this to GeneratedComponentManager and injects the instance as a
 * MainFeatureFragment through a SettingsFragmentInjector. getContext and the layout inflater hand
 * out that same wrapper. The subclass must implement GeneratedComponentManager and be a
 * MainFeatureFragment for the casts to hold.
 */
package app.features;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ads.BannerAdFragment;

public abstract class HiltFragmentBridgeAlt extends BannerAdFragment {

    public ContextWrapper componentContext;
    public boolean hiltContext;
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // With a wrapper already built, the attaching activity must be the one it wraps. Otherwise
        // the check fails instead of mixing hosts.
        Preconditions.checkState(
                componentContext==null|| FragmentComponentManager.findActivity(componentContext)==activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // When both overloads fire for one attach, the second call is a no-op because of the null
        // check and the injected flag.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater passes the Hilt wrapper to every view it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix flag is on. hiltContext reads false until a
        // wrapper has been built.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectIfNecessary() {
        if (!injected) {
            // Marked first so reentry during injection cannot repeat it.
            injected = true;
            ((SettingsFragmentInjector)
                    ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((MainFeatureFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

}
