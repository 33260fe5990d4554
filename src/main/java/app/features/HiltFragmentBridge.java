/*
 * Adds Hilt context wrapping and one-time injection to a BannerAdFragment subclass. Either
 * onAttach overload builds the wrapper from the base context. Then injectIfNecessary gets the
 * component by casting this to GeneratedComponentManager and injects the instance as a
 * DictionaryFragment. getContext and the layout inflater both return the wrapper. The concrete
 * class must implement GeneratedComponentManager and be a DictionaryFragment, or the casts throw.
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

public abstract class HiltFragmentBridge extends BannerAdFragment {

    public ContextWrapper componentContext;
    public boolean hiltContext;
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // An existing wrapper must wrap the activity now attaching. A fragment carried into a
        // different host fails this check.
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
        // A repeated attach through the other overload finds the wrapper built and injected set,
        // so it adds nothing.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null while detached unless the fix flag captured in initComponentContext is set. That
        // flag is false before the first wrapper exists.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectIfNecessary() {
        if (!injected) {
            // The flag goes up before injecting so a reentrant call returns early.
            injected = true;
            ((DictionaryFragmentInjector)
                    ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((DictionaryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

}
