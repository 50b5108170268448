// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: only the ad type and its load callback, which the app-open load runnables (a4/*) and zzaxr use.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
