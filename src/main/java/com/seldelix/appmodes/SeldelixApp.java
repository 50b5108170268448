package com.seldelix.appmodes;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import components.AppSingletonComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import niamoro.coiffures_hommes.R;

/**
 * The application: holds the root component that the screens are injected from, and the app-open
 * ad that is shown once before the main screen.
 */
public class SeldelixApp extends Application implements GeneratedComponentManager<Object> {

    /**
     * The builder runs when generatedComponent is first called, so capturing this before onCreate
     * is fine.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppComponent.builder().setAppModule(new ApplicationContextModule(this)).build());

    private AppOpenAd appOpenAd;

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // super.onCreate must come first. Injection then fills the app's fields before any screen
        // asks for them.
        super.onCreate();
        ((AppSingletonComponent) generatedComponent()).injectApp(this);
    }

    /** Loads the app-open ad once the ads are initialised. */
    public void onMobileAdsReady(Activity activity) {
        // Only onAdLoaded is handled, so a failed load leaves any earlier ad in place.
        AppOpenAd.load(activity, getString(R.string.ads_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // If the ad arrives after runWhenReady has already run, it waits for the
                        // next call.
                        appOpenAd = ad;
                    }
                });
    }

    /** Shows the loaded app-open ad, then tells the listener; without an ad it tells it at once. */
    public void runWhenReady(Activity activity, AppModeListener listener) {
        // The ad is copied into a local and cleared before it is shown, so each loaded ad is shown
        // at most once even if this runs again.
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            // With no ad loaded yet, the flow goes on at once rather than waiting for the load.
            listener.onAppModeReady();
            return;
        }
        appOpenAd = null;
        // Dismissal and a failure to show both call the listener, so the flow moves on either way.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAppModeReady();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                listener.onAppModeReady();
            }
        });
        ad.show(activity);
    }

    public interface AppModeListener {
        void onAppModeReady();
    }
}
