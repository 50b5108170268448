// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the callbacks of a shown full-screen ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
