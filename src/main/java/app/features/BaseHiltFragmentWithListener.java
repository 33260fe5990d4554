/*
 * Links a fragment to Hilt by hand. Attaching builds a Hilt context wrapper from the base context,
 * then injects the fragment at most once through a FragmentInjector2 obtained from the component.
 * The component manager is created lazily under componentLock and is reused by generatedComponent
 * and injection. getContext and the layout inflater share one wrapper, so views and lookups
 * resolve through the fragment's component. The fragment must be a NotesHistoryFragment at runtime
 * for injection to succeed.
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

public abstract  class BaseHiltFragmentWithListener extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager published inside the lock is visible to the unlocked read in
     * getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Built once on the first attach or getContext call and reused from then on, since
     * initComponentContext only assigns it while it is null.
     */
    public ContextWrapper componentContext;
    /**
     * The FragmentGetContextFix flag captured with the wrapper. It lets getContext keep returning
     * the wrapper after the base context becomes null.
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
        // If both attach overloads run for one attach, the null check and the injected flag turn
        // the second round into a no-op.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // When a wrapper exists, it must wrap the attaching activity. A fragment moved to a new
        // host fails here instead of keeping the old context.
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
        // Views inflated with the cloned inflater receive the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory for creating view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            // Set before injecting so that reentry skips the work. The cast to
            // NotesHistoryFragment throws ClassCastException for any other subclass.
            injected = true;
            ((FragmentInjector2) generatedComponent()).inject((NotesHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Rechecked under the lock so that racing threads create only one manager.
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
        // Returns null while detached unless the fix flag is set. hiltContext is only assigned by
        // initComponentContext, so it is false before the first wrapper.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
