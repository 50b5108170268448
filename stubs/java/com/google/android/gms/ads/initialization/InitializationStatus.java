// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: the (here empty) status MobileAds.initialize hands to its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
