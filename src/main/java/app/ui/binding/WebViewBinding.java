/*
 * Binds a small layout with a ConstraintLayout root holding a progress bar and a WebView. inflate
 * inflates it and calls bind, which requires both children and throws NullPointerException naming
 * the first one it finds missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {

    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final WebView webView;

    /**
     * Stores the three references without checks.
     */
    public WebViewBinding(ConstraintLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's root;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131492900, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * progressBar is checked before webView, so when both are absent the message names
     * progressBar. The root is cast only in the return, after both children are found.
     */
    public static WebViewBinding bind(View rootView) {
        int id;

        id = 2131297017;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = 2131297348;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new WebViewBinding((ConstraintLayout) rootView, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
