/*
 * Keeps the ad settings and ids in static fields. The private constructor and INSTANCE make every
 * caller read and write the same values, and the accessors do nothing beyond that.
 */
package app.ads;

/**
 * Process-wide ad settings and the ids of this user and device.
 */
public final class AdConfig {

    public static final AdConfig INSTANCE = new AdConfig();

    private static String firebaseUid;
    /**
     * InterstitialAds uses this as its ad period and raises it by one after each closed ad. It
     * must stay nonzero, because shouldShowAd takes a remainder by it.
     */
    private static int interval = 2;
    private static int threshold = 3;
    private static String userId;
    private static String pushToken;

    private AdConfig() {}

    public final String getFirebaseUid() { return firebaseUid; }
    public final void setFirebaseUid(String id) { firebaseUid = id; }

    public final int getInterval() { return interval; }
    public final void setInterval(int value) { interval = value; }

    public final String getUserId() { return userId; }
    public final void setUserId(String value) { userId = value; }

    public final String getPushToken() { return pushToken; }
    public final void setPushToken(String value) { pushToken = value; }
}
