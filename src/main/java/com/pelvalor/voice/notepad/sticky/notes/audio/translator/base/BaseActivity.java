package com.pelvalor.voice.notepad.sticky.notes.audio.translator.base;

import android.content.Context;

import app.ads.AdBannerLoader;

import d.b_2;

public abstract class BaseActivity extends AdBannerLoader {
  public boolean injected = false;

  /**
   * Registers a callback that injects this activity once its context is available.
   */
  private void registerOnCreateCallback() {
    i0(
      new b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
  }

  public BaseActivity() {
    super();
    // Done in the constructor, so every subclass gets injection without registering it itself.
    registerOnCreateCallback();
  }

  @Override
  public abstract void inject();

}
