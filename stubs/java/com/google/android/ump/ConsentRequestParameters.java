// Stand-in for the User Messaging Platform's ConsentRequestParameters (com.google.android.ump:user-messaging-platform),
// which no reachable registry serves: the parameters of a consent info update (the stand-in needs none of them).
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * The flag is dropped here; the public builder keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
