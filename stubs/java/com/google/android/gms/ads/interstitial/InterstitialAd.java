// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: load always succeeds on the main looper; show reports "showed" then "dismissed" to the
// FullScreenContentCallback without displaying anything. Never calls a network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * The unit id and request are ignored, and onAdFailedToLoad never comes, unlike the public
     * class.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
