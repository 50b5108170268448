package callbacks;

/** Told once an interstitial is over: closed, failed or not shown. */
public interface AdCallback {
    /**
     * The flow continues here whatever happened to the ad.
     */
    void onComplete();
}
