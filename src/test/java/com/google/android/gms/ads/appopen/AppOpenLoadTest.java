/*
 * Runs three app-open ad load runnables under Robolectric and records each ad handed to the load
 * callback. A normal request must deliver one ad once the main looper has run its queued work. An
 * AdRequest whose zza throws must make the orientation runnable log the exception under the Ads
 * tag rather than throw it. For the Ad Manager runnable, the test expects run() to raise
 * NullPointerException.
 */
package com.google.android.gms.ads.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled only by onAdLoaded, so its size counts the ads delivered.
     */
    private final List<AppOpenAd> loaded = new ArrayList<>();
    private final AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
            loaded.add(ad);
        }
    };

    @Test
    public void loadRunnableDeliversAnAppOpenAd() {
        new AppOpenLoadRunnable(context, "unit", new AdRequest.Builder().build(), callback).run();
        // Delivery happens on the main looper, so it must be idled before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertNotNull(loaded.get(0));
    }

    @Test
    public void loadErrorIsReportedUnderAppOpenAdLoadNotThrown() {
        // Overriding zza to throw makes the load fail inside run(); the log entry then carries
        // that same exception.
        AdRequest failing = new AdRequest(new AdRequest.Builder()) {
            @Override
            public AdRequest zza() {
                throw new IllegalStateException("not initialised");
            }
        };
        new AppOpenOrientationLoadRunnable(context, "unit", failing, 2, callback).run();
        // The first Ads log entry must name AppOpenAd.load and hold the thrown exception as its
        // throwable.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("AppOpenAd.load", item.msg);
        assertEquals("not initialised", item.throwable.getMessage());
    }

    @Test
    public void adManagerRunnableThrows() {
        AdManagerAppOpenLoadRunnable runnable = new AdManagerAppOpenLoadRunnable(context, "unit", new AdManagerAdRequest.Builder().build(), 1, callback);
        // The test pins that running this runnable with these arguments raises
        // NullPointerException.
        assertThrows(NullPointerException.class, runnable::run);
    }
}
