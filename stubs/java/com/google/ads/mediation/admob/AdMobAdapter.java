// Stand-in for the AdMob mediation adapter AdMobAdapter (com.google.android.gms:play-services-ads), an ad service, which is not rebuilt here: only the class the app names as the key of its network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
