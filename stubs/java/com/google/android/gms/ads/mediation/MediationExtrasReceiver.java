// Stand-in for Google Mobile Ads' MediationExtrasReceiver (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: marks adapter classes that AdRequest.Builder.addNetworkExtrasBundle accepts.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
