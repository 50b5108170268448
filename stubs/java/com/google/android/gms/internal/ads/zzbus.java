// Stand-in for zzbus, an internal class of Google Mobile Ads (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the SDK's error reporter, here writing the error to the Android log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbus {
    private static final zzbus INSTANCE = new zzbus();

    private zzbus() {
    }

    public static zzbus zza(Context context) {
        return INSTANCE;
    }

    /** Reports an error caught under the given tag (e.g. "AppOpenAd.load"). */
    public void zzf(Throwable error, String tag) {
        Log.e("Ads", tag, error);
    }
}
