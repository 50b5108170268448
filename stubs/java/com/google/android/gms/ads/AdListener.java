// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the banner callback the stand-in AdView calls after loadAd.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the public AdListener also has onAdFailedToLoad and
     * onAdClicked.
     */
    public void onAdLoaded() {
    }
}
