package consent;

import android.app.Activity;
import android.content.Context;

import consentforms.ErrorResult;

/**
 * Ad consent for the app's ad managers. No consent form is shown, so consent counts as not required:
 * ads may always be requested, and every listener is told at once with no error.
 */
public final class AdConsentManager {

    private boolean initialized;

    public AdConsentManager(Context context) {
    }

    /** True once gatherConsent has run on this instance. */
    public boolean isInitialized() {
        return initialized;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
        initialized = true;
    }

    public boolean canRequestAds() {
        return true;
    }

    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    public void showPrivacyOptionsForm(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(ErrorResult error);
    }
}
