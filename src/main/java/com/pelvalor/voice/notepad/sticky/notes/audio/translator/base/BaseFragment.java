/*
 * Fragment base that swaps in a wrapped component context and injects itself on attach. Both
 * attach paths build the wrapper once and call inject, which runs the injector only the first
 * time; z and the layout inflater then hand out that wrapped context.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.base;

import activity.TranslationBaseFragment;
import activity.TranslationBaseFragmentInjector;

import Y6.f_2;

import a7.c_2;
import a7.d_2;
import a7.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import U6.a_2;

import ad.nativeads.NativeAdFragment;

public abstract class BaseFragment extends NativeAdFragment {
  public ContextWrapper componentContext2;
  public boolean hiltGetContextFix;
  public boolean injected3 = false;

  /**
   * Builds the wrapper from the base context on first use and records the a_2.a flag alongside it.
   */
  private void ensureContext() {
    if (componentContext2 == null) {
      componentContext2 = f_2.b(super.z(), this);
      hiltGetContextFix = a_2.a(super.z());
    }
  }

  @Override
  public void inject() {
    if (!injected3) {
      injected3 = true;
      TranslationBaseFragmentInjector hiltComponent = ((TranslationBaseFragmentInjector)((c_2)e_2.a(this)).f());

      hiltComponent.injectFragment((TranslationBaseFragment)e_2.a(this));
    }
  }

  @Override
  public void D0(Activity activity) {
    super.D0(activity);

    ContextWrapper wrapper = componentContext2;
    // A retained fragment reattached to a different activity fails this check, since the existing
    // wrapper's context must match.
    d_2.c(
      wrapper == null || f_2.d(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContext();
    inject();
  }

  @Override
  public void E0(Context context) {
    super.E0(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater Q0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Q0(savedInstanceState);

    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public Context z() {
    // With no base context, null is returned unless ensureContext earlier recorded the flag as
    // true.
    if (super.z() == null && !hiltGetContextFix) {
      return null;
    }
    ensureContext();
    return componentContext2;
  }

}
