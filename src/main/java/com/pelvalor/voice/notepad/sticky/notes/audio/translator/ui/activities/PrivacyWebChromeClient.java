/*
 * Hides the privacy page's progress bar once the WebView reports more than 90 percent load
 * progress.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.binding.WebViewBinding;

public final class PrivacyWebChromeClient extends WebChromeClient {
    public final WebViewBinding binding;

    public PrivacyWebChromeClient(WebViewBinding webViewBinding) {
        this.binding = webViewBinding;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Hiding is one-way: a later navigation with low progress does not show the bar again.
        Intrinsics.checkNotNullParameter(webView, "view");
        // Hide the loading indicator once the page is nearly loaded
        if (progress > 90) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
