// Stand-in for zzaxr, an internal class of Google Mobile Ads (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the app-open ad loader that AppOpenAd's load runnables (appopen/*LoadRunnable) start. The load always
// succeeds on the main looper. Never calls a network.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class zzaxr {
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public zzaxr(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    /** Starts the load: the callback gets a new AppOpenAd. */
    public void zza() {
        AppOpenAd ad = new AppOpenAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
