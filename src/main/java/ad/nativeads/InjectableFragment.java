/*
 * Adds dependency injection to a fragment by lazily creating one component manager and replacing
 * the fragment's context and layout inflater with wrappers tied to that manager. Both onAttach
 * overloads build the context wrapper once and then run inject(), which asks the generated
 * component to inject this fragment as a NativeAdFragment. The manager, the wrapper and the
 * injected flag are per-instance state shared by these methods. The wrapper must exist before
 * getContext() can return anything other than null.
 */
package ad.nativeads;

import activity.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set only inside ensureContext(), right after componentContext is assigned, so when it is
     * true the wrapper is never null.
     */
    public boolean isContextLoaded;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check under componentLock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A fragment that has never had a context reports null. Once the wrapper exists and
        // isContextLoaded is true, the same wrapper is still returned after the base context goes
        // away.
        if (super.getContext() == null && !isContextLoaded) {
            return null;
        }
        ensureContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left over from an earlier attach must belong to the same activity; otherwise
        // this throws instead of injecting against a stale host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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

    private void ensureContext() {
        if (componentContext == null) {
            // Created once per instance, so later attaches reuse the first wrapper; that is why
            // onAttach(Activity) checks it against the new activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextLoaded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see the component-aware context instead of
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Inject the Fragment when the Fragment is attached to the parent.
     */
    public void inject() {
        // The flag makes injection happen at most once, even though both onAttach overloads call
        // this method.
        if (!injected) {
            injected = true;
            // Both casts require the component to implement NativeAdFragmentInjector and this
            // instance to be a NativeAdFragment subclass.
            NativeAdFragmentInjector fragmentInjector = ((NativeAdFragmentInjector) generatedComponent());
            NativeAdFragment nativeAdBase = ((NativeAdFragment) UnsafeCasts.unsafeCast(this));
            fragmentInjector.injectFragment(nativeAdBase);
        }
    }
}
