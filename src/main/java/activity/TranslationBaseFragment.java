package activity;

import app.translator.TranslationHelper;

import ad.nativeads.NativeAdFragment;

import android.app.Activity;

/**
 * Native-ad page that translates text: requestTranslation fetches off the main thread, then
 * closes the loading dialog and hands the text to onTranslationResult ("" when nothing came back).
 * Injection runs through injectIfNeeded, which the page's Hilt wrapper overrides.
 */
public abstract class TranslationBaseFragment extends NativeAdFragment {

    public void onTranslationResult(String translation) {
    }

    public void onResetTranslation() {
    }

    public final void requestTranslation(String text, String from, String to) {
        final Activity host = getHostActivity();
        new Thread(() -> {
            String result = TranslationHelper.INSTANCE.translateText(text, to, from);
            final String translation = result.isEmpty() ? result : TranslationHelper.INSTANCE.fromHtmlCompat(result).toString();
            host.runOnUiThread(() -> {
                if (!isAdded()) return;
                loadingDialog.dismiss(host);
                onTranslationResult(translation);
            });
        }).start();
    }

    @Override
    public void inject() {
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        super.inject();
    }
}
