package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzbus;

/**
 * Same as AppOpenLoadRunnable, but passes the orientation given by the caller instead of a fixed
 * value. An IllegalStateException is reported rather than thrown.
 */
public final class AppOpenOrientationLoadRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            // The orientation is passed through as given, with no range check.
            new zzaxr(context, adUnitId, request.zza(), orientation, callback).zza();
        } catch (IllegalStateException ex) {
            zzbus.zza(context).zzf(ex, "AppOpenAd.load");
        }
    }

    /**
     * Final fields set here are visible to whichever thread later calls run.
     */
    public AppOpenOrientationLoadRunnable(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.orientation = orientation;
        this.callback = callback;
    }

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final int orientation;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
}
