package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consentforms.ErrorResult;

/**
 * Ad consent for the app's ad managers, through the consent SDK (UMP). The consent state is the
 * SDK's, so every instance sees the same answer.
 */
public final class AdConsentManager {

    private final ConsentInformation consentInformation;
    private boolean initialized;

    public AdConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** True once gatherConsent has finished on this instance. */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Updates the consent information, then shows the consent form if the SDK requires one. The
     * listener hears the first error, or null.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> complete(listener, error)),
                error -> complete(listener, error));
    }

    private void complete(OnConsentGatheringCompleteListener listener, FormError error) {
        listener.consentGatheringComplete(error == null ? null : new ErrorResult(error.getMessage()));
        initialized = true;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, error -> complete(listener, error));
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(ErrorResult error);
    }
}
