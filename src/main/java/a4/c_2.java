package a4;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzbus;

/**
 * Same as b_2, but passes the orientation given by the caller instead of a fixed value. An
 * IllegalStateException is reported rather than thrown.
 */
public final class c_2 implements Runnable {
    @Override
    public final void run() {
        try {
            new zzaxr(a, b, c.zza(), d, e).zza();
        } catch (IllegalStateException ex) {
            zzbus.zza(a).zzf(ex, "AppOpenAd.load");
        }
    }

    public c_2(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.a = context;
        this.b = adUnitId;
        this.c = request;
        this.d = orientation;
        this.e = callback;
    }

    public final Context a;
    public final String b;
    public final AdRequest c;
    public final int d;
    public final AppOpenAd.AppOpenAdLoadCallback e;
}
