/*
 * Loads an app-open ad when run. It builds a zzaxr from the stored context, the ad unit id, the
 * request's zza() value, the constant 3 and the callback, then calls its zza.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzbus;

public final class AppOpenLoadRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            new zzaxr(context, adUnitId, request.zza(), 3, callback).zza();
        } catch (IllegalStateException e) {
            // An IllegalStateException is passed to zzbus with the tag AppOpenAd.load instead of
            // propagating out of run.
            zzbus.zza(context).zzf(e, "AppOpenAd.load");
        }
    }

    public AppOpenLoadRunnable(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
}
