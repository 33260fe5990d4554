/*
 * Links a fragment to Hilt by hand. Attaching wraps the base context in a Hilt context wrapper,
 * and injectIfNecessary pulls a FragmentInjector from the component to inject the fragment at most
 * once. A lazily created, lock-guarded component manager backs both generatedComponent and
 * injection. getContext and the layout inflater hand out the wrapper so lookups go through the
 * fragment's component. Only a FeedbackFragment can pass the cast used during injection.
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

public abstract  class BaseHiltFragmentWithInjector extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the lock-free first read in getComponentManager sees a manager assigned inside
     * the lock by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Null until the first attach or getContext call. It is built once from the base context and
     * kept, because initComponentContext only runs its body while this is null.
     */
    public ContextWrapper componentContext;
    /**
     * Stores the FragmentGetContextFix flag read alongside the wrapper. getContext consults it
     * when the base context is null.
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
        // When both attach overloads run for one attach, the second call finds the wrapper built
        // and injected set, so it does nothing.
        initComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // With a wrapper already present, the attaching activity must be the one it wraps.
        // Otherwise this check fails rather than reusing a context from an earlier host.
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
        // Cloning with the wrapper makes views inflated by this fragment see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the superclass factory and returns the factory that creates this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            // Set first so a reentrant call during injection returns early. Casting to
            // FeedbackFragment throws ClassCastException for other subclasses.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((FeedbackFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The repeated null test under the lock ensures a single manager even if two threads
            // pass the first test together.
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
        // A detached fragment returns null unless the fix flag is on. hiltContext is false until a
        // wrapper has been built.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
