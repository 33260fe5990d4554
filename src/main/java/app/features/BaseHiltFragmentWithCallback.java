/*
 * Links a fragment to Hilt by hand. Either attach overload wraps the base context in a Hilt
 * context wrapper, then injects the fragment at most once through a ChecklistFragmentInjector
 * taken from the component. The component manager is built lazily with double-checked locking and
 * serves both generatedComponent and injection. getContext and the layout inflater both return the
 * same wrapper, so views and lookups see the fragment's component. The runtime instance must be a
 * ChecklistFragment.
 */
package app.features;

import activity.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract  class BaseHiltFragmentWithCallback extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager assigned by
     * another thread inside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Created on the first attach or getContext call and never replaced afterwards, since
     * initComponentContext only builds it while it is null.
     */
    public ContextWrapper componentContext;
    /**
     * Captures the FragmentGetContextFix flag at the time the wrapper is built. It decides whether
     * getContext still answers after the base context is gone.
     */
    public boolean hiltContext;
    private void initComponentContext(){
        if (componentContext==null){
            componentContext= FragmentComponentManager.createContextWrapper(super.getContext(),this);
            hiltContext= FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The null check and the injected flag make repeated attach calls harmless when both
        // overloads fire for the same attach.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // An existing wrapper must belong to the activity that is attaching now. A second,
        // different host makes this check fail instead of silently keeping the first context.
        Preconditions.checkState(
                componentContext==null||FragmentComponentManager.findActivity(componentContext)==activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so inflated views resolve their context
        // through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view-model factory on top of the one the superclass provides.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            // Marked before injecting so reentry cannot repeat it. The cast to ChecklistFragment
            // throws ClassCastException for any other subclass.
            injected = true;
            ((ChecklistFragmentInjector) generatedComponent()).inject((ChecklistFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The inner null test rechecks under the lock, so exactly one manager is created even
            // when several threads race here.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the fix flag is set. hiltContext stays false until
        // initComponentContext has run once.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
