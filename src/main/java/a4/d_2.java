package a4;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the load arguments, but run() always throws a NullPointerException. The adRequest argument
 * is not stored.
 */
public final class d_2 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }

    public d_2(Context context, String adUnitId, AdManagerAdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.a = context;
        this.b = adUnitId;
        this.c = orientation;
        this.d = callback;
    }

    public final Context a;
    public final String b;
    public final int c;
    public final AppOpenAd.AppOpenAdLoadCallback d;
}
