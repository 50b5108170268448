package a4;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzbus;

/**
 * Starts an AppOpenAd load using the fixed value 3. An IllegalStateException is reported under the
 * "AppOpenAd.load" tag instead of being thrown.
 */
public final class b_2 implements Runnable {
    @Override
    public final void run() {
        try {
            new zzaxr(a, b, c.zza(), 3, d).zza();
        } catch (IllegalStateException e) {
            zzbus.zza(a).zzf(e, "AppOpenAd.load");
        }
    }

    public b_2(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.a = context;
        this.b = adUnitId;
        this.c = request;
        this.d = callback;
    }

    public final Context a;
    public final String b;
    public final AdRequest c;
    public final AppOpenAd.AppOpenAdLoadCallback d;
}
