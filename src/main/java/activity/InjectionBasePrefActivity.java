/*
 * Gives a bottom sheet its own Hilt component manager and a context wrapper tied to that
 * component. getContext and the layout inflater both resolve through the wrapper. Injection runs
 * on attach and only once per instance. The order is onAttach, then ensureContext, then inject, so
 * the wrapper already exists when the component is reached.
 */
package activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt role of the bottom sheets: holds the sheet's component (Hilt's FragmentComponentManager)
 * and injects BasePrefActivity on the first attach.
 */
public abstract class InjectionBasePrefActivity extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile, paired with the locked second check, so at most one manager is created and it is
     * seen fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * This holds the result of the get-context-fix check. While it is true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    private boolean isContextLoaded;
    /**
     * The flag is set before the injector call, so a later attach does not inject again.
     */
    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no context and the flag is false, so this returns null
        // instead of building a wrapper around nothing.
        if (super.getContext() == null && !isContextLoaded) return null;
        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            // The wrapper is built once from the first attached context and then reused by every
            // getContext call.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextLoaded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // ensureContext runs first so the wrapper exists before the component is used for
        // injection.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component-aware wrapper, so views inflated by the sheet
        // resolve through the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PrefActivityInjector) generatedComponent()).inject((BasePrefActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
