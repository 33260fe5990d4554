/*
 * Shows the privacy policy page full screen in a WebView and logs analytics events before and
 * after the layout is set. PrivacyWebChromeClient watches the WebView's load progress and hides
 * the progress bar near the end.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.jvm.internal.Intrinsics;
import app.translator.TranslationHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import app.ui.binding.WebViewBinding;

public final class NotesPrivacyActivity extends NotesPrivacyActivityBase {
    /**
     * getBinding throws while this is still null, so it must be assigned before onCreate runs.
     */
    public WebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TranslationHelper.INSTANCE.logEvent(getActivity(), "PrivacyPolicy_OnCreate");
        setContentView(getBinding().getRoot());
        TranslationHelper.INSTANCE.logEvent(getActivity(), "PrivacyPolicy_SetContentView");
        // Hides the status bar while the policy page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebViewBinding privacyBinding = getBinding();

        privacyBinding.webView.loadUrl(
                "https://sites.google.com/view/example-studio/home");
        privacyBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        privacyBinding.webView.getSettings().setJavaScriptEnabled(true);
        privacyBinding.webView.setWebChromeClient(new PrivacyWebChromeClient(privacyBinding));
    }

    /**
     * Returns the binding or throws an uninitialized-property exception; the return null after the
     * throw is never reached.
     */
    public final WebViewBinding getBinding() {
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding != null) {
            return webViewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Back handling here logs an event and closes the screen.
     */
    @Override
    public void setupAds() {
        TranslationHelper.INSTANCE.logEvent(getActivity(), "Privacy_policy_Back_Pressed");
        finish();
    }
}
