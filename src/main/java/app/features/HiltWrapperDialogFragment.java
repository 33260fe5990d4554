/*
 * Hilt context handling for a TranslationBaseFragment subclass. On attach it wraps the context
 * once and injects this object as a TranslationFragment through DialogFragmentInjector. It keeps
 * no component manager of its own. injectIfNeeded gets the component by treating this object as a
 * GeneratedComponentManager, so the concrete class must implement that interface or the cast
 * throws ClassCastException.
 */
package app.features;

import activity.TranslationBaseFragment;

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

public abstract class HiltWrapperDialogFragment extends TranslationBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to an activity other than the one the existing
        // wrapper was made for.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper tied to this fragment.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless FragmentGetContextFix is disabled, in which
        // case it returns the earlier wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Called on {@link #onAttach(Context)} in order to inject this fragment.
     */
    @Override
    public void injectIfNeeded() {
        // Guarded because both attach overloads call here. The flag is set before injecting, so a
        // failing inject is not retried.
        if (!injected) {
            injected = true;
            DialogFragmentInjector injector = (DialogFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            TranslationFragment fragment = (TranslationFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    public boolean injected = false;
}
