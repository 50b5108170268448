// Stand-in for the User Messaging Platform's UserMessagingPlatform (com.google.android.ump:user-messaging-platform),
// which no reachable registry serves: no form is shown; by default the consent form "obtains" consent and the
// privacy options are not required. Results arrive on the main looper. Never calls a network.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new StandInConsentInformation();
    /** Whether the consent form has obtained consent in this process. */
    private static volatile boolean consentObtained;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = StandInConfig.formError;
        if (StandInConfig.formObtainsConsent) consentObtained = true;
        post(() -> listener.onConsentFormDismissed(error));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = StandInConfig.formError;
        post(() -> listener.onConsentFormDismissed(error));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** How this stand-in behaves. Set by tests and runs only; reset() restores the defaults. */
    public static final class StandInConfig {
        /** When non-null, requestConsentInfoUpdate fails with this error. */
        public static volatile FormError infoUpdateError;
        /** Whether loadAndShowConsentFormIfRequired obtains consent, so that canRequestAds() becomes true. */
        public static volatile boolean formObtainsConsent = true;
        /** The error both forms hand to their dismissed listener (null means the form closed normally). */
        public static volatile FormError formError;
        /** What getPrivacyOptionsRequirementStatus() returns. */
        public static volatile ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsStatus =
                ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;

        private StandInConfig() {
        }

        /** Restores the defaults and forgets any consent obtained so far. */
        public static void reset() {
            infoUpdateError = null;
            formObtainsConsent = true;
            formError = null;
            privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            consentObtained = false;
        }
    }

    private static final class StandInConsentInformation implements ConsentInformation {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            FormError error = StandInConfig.infoUpdateError;
            post(() -> {
                if (error == null) onSuccess.onConsentInfoUpdateSuccess();
                else onFailure.onConsentInfoUpdateFailure(error);
            });
        }

        @Override
        public boolean canRequestAds() {
            return consentObtained;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return StandInConfig.privacyOptionsStatus;
        }
    }
}
