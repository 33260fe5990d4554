/*
 * Links a fragment to Hilt by hand. On attach, it wraps the base context in a Hilt context wrapper
 * and injects the fragment at most once through the component's injector. The component manager is
 * created lazily under a lock. It is shared by generatedComponent and injection. getContext and
 * the layout inflater both return the wrapped context, so anything resolved through them sees the
 * fragment's component. The runtime instance must be a FontsFragment, because injection casts this
 * to that type.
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

public abstract  class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Read without a lock on the fast path of getComponentManager. Volatile makes a manager
     * published inside the lock visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Null until the first attach or getContext call. It is then built once from the base context
     * and reused for the life of the instance.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag captured when the wrapper was built. getContext uses it
     * to decide whether a detached fragment still returns the wrapper.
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
        // If both attach overloads run for one attach, the null check in initComponentContext and
        // the injected flag make the second pass a no-op.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // When a wrapper already exists, the activity it wraps must be the one now attaching.
        // Reattaching to a different host fails here, so the fragment does not keep a context tied
        // to the old activity.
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
        // Clones the inflater so that views inflated for this fragment get the Hilt wrapper as
        // their context instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass factory to Hilt's DefaultViewModelFactories,
        // which returns the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so a reentrant call during injection cannot
            // inject twice. The explicit cast throws ClassCastException if this is not a
            // FontsFragment.
            injected = true;
            ((FontsFragmentInjector) generatedComponent()).inject((FontsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating a manager.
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
        // Returns null while detached unless the fix flag is set. hiltContext is only filled by
        // initComponentContext, so it reads false before the first wrapper exists.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
