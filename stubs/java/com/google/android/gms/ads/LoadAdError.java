// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the AdError handed to AdLoadCallback.onAdFailedToLoad (the stand-in loads never fail by themselves).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
