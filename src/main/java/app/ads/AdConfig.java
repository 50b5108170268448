package app.ads;

/**
 * Process-wide ad and share settings.
 */
public final class AdConfig {

    public static final AdConfig INSTANCE = new AdConfig();

    private static String adUnitId;
    /**
     * Read by InterstitialAds as a modulo divisor and raised by one after each closed ad, so it
     * must stay above zero.
     */
    private static int interval = 2;
    private static int threshold = 3;
    private static String shareTitle;
    private static String shareText;

    private AdConfig() {}

    public final String getAdUnitId() { return adUnitId; }
    public final void setAdUnitId(String id) { adUnitId = id; }

    public final int getInterval() { return interval; }
    public final void setInterval(int value) { interval = value; }

    public final String getShareTitle() { return shareTitle; }
    public final void setShareTitle(String value) { shareTitle = value; }

    public final String getShareText() { return shareText; }
    public final void setShareText(String value) { shareText = value; }
}
