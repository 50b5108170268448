package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Lambda;

import callbacks.AdCallback;

import niamoro.coiffures_hommes.R;

import kotlin.Unit;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shared interstitial ad.
 *
 * 1. shouldShowAd(context) — counts calls; starts a background load one call before
 *    the interval is reached and returns true on every interval-th call.
 * 2. showInterstitial(activity, listener) — shows the loaded ad, or loads one on
 *    demand if none is ready.
 */
public final class InterstitialAds {

    public static final InterstitialAds INSTANCE = new InterstitialAds();

    private static InterstitialAd interstitialAd;
    private static int clickCount = 0;

    private InterstitialAds() {}

    /**
     * Counts every call, and one call before the interval is reached it starts a background load
     * so an ad may be ready in time. With interval 2: call 1 loads (1+1 is divisible by 2), call 2
     * returns true. The counter is reset only when an ad is shown.
     */
    public final boolean shouldShowAd(Context context) {
        clickCount++;
        // Taken modulo the current interval, so a change to the interval shifts both the preload
        // call and the show call.
        if ((clickCount + 1) % AdConfig.INSTANCE.getInterval() == 0) {
            loadAd(context);
        }
        return clickCount % AdConfig.INSTANCE.getInterval() == 0;
    }

    public final void showInterstitial(Activity activity, AdCallback listener) {
        // Uses the ad preloaded by shouldShowAd; only when none is ready does it wait for an
        // on-demand load.
        if (interstitialAd != null) {
            showLoaded(activity, listener);
            return;
        }

        // Fall back to an on-demand load for the current interaction.
        InterstitialAd.load(
            activity,
            activity.getString(R.string.ads_images_id),
            new AdRequest.Builder().build(),
            new InterstitialAdLoadCallback() {
                public void onInterstitialLoaded(InterstitialAd loadedAd) {
                    super.onAdLoaded(loadedAd);
                    interstitialAd = loadedAd;
                    showLoaded(activity, listener);
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    onInterstitialLoaded(loadedAd);
                }

                // On a failed load the listener still gets onComplete, so the caller moves on
                // without an ad.
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    listener.onComplete();
                }
            }
        );
    }

    public final void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    /**
     * Never replaces an ad that is already loaded. A failed background load is not reported;
     * showInterstitial then loads again on demand.
     */
    private void loadAd(Context context) {
        if (interstitialAd != null) return;

        InterstitialAd.load(
            context,
            context.getString(R.string.ads_images_id),
            new AdRequest.Builder().build(),
            new InterstitialAdLoadCallback() {
                public void onInterstitialLoaded(InterstitialAd loadedAd) {
                    super.onAdLoaded(loadedAd);
                    interstitialAd = loadedAd;
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    onInterstitialLoaded(loadedAd);
                }
            }
        );
    }

    /**
     * The listener gets onComplete exactly once from here: on close, on a show error, or through
     * FallbackAction when no ad is present.
     */
    private void showLoaded(Activity activity, AdCallback listener) {
        if (interstitialAd == null) {
            // Only constructs the action. invokeCallback runs only when invoke() is called.
            new FallbackAction(listener);
            return;
        }

        InterstitialAd ad = interstitialAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            // Ad closed: clear it and widen the interval.
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Cleared on close so the next shouldShowAd cycle loads a new ad.
                interstitialAd = null;
                listener.onComplete();
                // Each closed ad raises the interval by one, so ads come further apart: 2, then 3,
                // then 4 calls.
                AdConfig.INSTANCE.setInterval(AdConfig.INSTANCE.getInterval() + 1);
            }

            // Ad could not be shown.
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // An ad that failed to show is dropped like a closed one, so the next cycle loads
                // a new ad.
                super.onAdFailedToShowFullScreenContent(adError);
                interstitialAd = null;
                listener.onComplete();
            }
        });
        ad.show(activity);
        // Reset as soon as show is requested, even if showing later fails.
        clickCount = 0;
    }

    /**
     * Runs the listener's onComplete when invoke() is called and returns Unit.INSTANCE.
     */
    private static final class FallbackAction extends Lambda implements kotlin.jvm.functions.Function0 {
        private final AdCallback listener;

        FallbackAction(AdCallback listener) {
            super(0);
            this.listener = listener;
        }

        public final void invokeCallback() { listener.onComplete(); }

        @Override
        public Object invoke() {
            invokeCallback();
            return Unit.INSTANCE;
        }
    }
}
