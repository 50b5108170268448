/*
 * Holds the context, ad unit id, orientation and load callback for an Ad Manager app-open load in
 * public final fields set by its constructor, and can be posted as a Runnable.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class AdManagerAppOpenLoadRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }

    public AdManagerAppOpenLoadRunnable(Context context, String adUnitId, AdManagerAdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.orientation = orientation;
        this.callback = callback;
    }

    public final Context context;
    public final String adUnitId;
    public final int orientation;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
}
