package app.recent

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.seldelix.appmodes.home.HomeFragment
import com.seldelix.appmodes.home.MainActivity
import config.PreferenceKeys
import host.AppHost
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The in-app review goes through the real Play review library, which finds no Play Store here and logs each request. */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {
    @get:Rule
    val host = AppHost()

    /** Opens the home screen as a new process would, with these stored values, and counts the review requests. */
    private fun reviewRequests(launchCount: Int, rated: Boolean): Int {
        RecentModelsFragment::class.java.getDeclaredField("isFirstLoad").apply { isAccessible = true }.setBoolean(null, true)
        ShadowLog.reset()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt(PreferenceKeys.launchCountKey, launchCount).putBoolean(PreferenceKeys.ratedKey, rated).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.settle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment) as HomeFragment
        val grid = (home.childFragmentManager.findFragmentById(R.id.main_content) as RecentModelsFragment)
            .requireView().requireViewById<RecyclerView>(R.id.listModels)
        host.runUntil { grid.adapter?.itemCount == 11 }
        host.settle()
        return ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }
    }

    @Test
    fun theReviewIsRequestedFromTheThirdLaunchUntilRated() {
        assertEquals(1, reviewRequests(3, false))
        assertEquals(0, reviewRequests(2, false))
        assertEquals(0, reviewRequests(5, true))
    }
}
