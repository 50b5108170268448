// Stand-in for Google Mobile Ads' AdLoadCallback (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: base of the full-screen ad load callbacks; both methods do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
