package com.pelvalor.voice.notepad.sticky.notes.audio.translator.base;

import activity.BaseActivity4;
import activity.BaseActivity5;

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

import ad.nativeads.NativeAdFragment;

public abstract class BaseFragment extends NativeAdFragment {
  public ContextWrapper componentContext2;
  public boolean hiltGetContextFix;
  public boolean injected3 = false;

  /**
   * Builds the wrapper only once; hiltGetContextFix is captured at the same moment and never
   * changes afterwards.
   */
  private void ensureContext() {
    if (componentContext2 == null) {
      componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    // The flag makes injection run once, even though both attach paths call it.
    if (!injected3) {
      injected3 = true;
      BaseActivity5 hiltComponent = ((BaseActivity5)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());

      hiltComponent.injectFragment((BaseActivity4) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext2;
    // A reattached fragment must wrap the same activity as before; otherwise the check fails with
    // this message.
    Preconditions.checkState(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // The clone makes views inflated by this fragment see the wrapped component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach, this returns null unless hiltGetContextFix was set; after attach, it returns
    // the wrapper.
    if (super.getContext() == null && !hiltGetContextFix) {
      return null;
    }
    ensureContext();
    return componentContext2;
  }

}
