// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: an empty request; network extras are accepted and not used, since the stand-in never calls a network.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** SDK-internal accessor that AppOpenAd's load runnables pass to the loader (zzaxr). */
    public AdRequest zza() {
        return this;
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
