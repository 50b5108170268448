// Stand-in for the User Messaging Platform's ConsentForm (com.google.android.ump:user-messaging-platform), which no
// reachable registry serves: only its dismissed listener, which UserMessagingPlatform's forms call.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
