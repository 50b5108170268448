/*
 * Runs LoadingActivity from launch to its hand-off to MainActivity. It checks what the launch
 * stores: the signed-in uid, user id, push token and launch count, in default preferences and in
 * AdConfig. It also checks the rows preloaded into the app database. nextScreen waits for the
 * started intent and rows counts a table, so the checks can follow the asynchronous startup. The
 * failure tests drive sign-in and consent through the StandInConfig objects and stop or restart
 * the host's ApiServer.
 */
package com.seldelix.appmodes.loading

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import apiserver.ApiServer
import app.ads.AdConfig
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import com.seldelix.appmodes.data.databases.db.SeldelixDataBase
import com.seldelix.appmodes.home.HomeFragment
import com.seldelix.appmodes.home.MainActivity
import config.PreferenceKeys
import host.AppHost
import modules.DatabaseFactory
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val host = AppHost()
    /**
     * These are the default preferences the app writes, so tests can seed values before a launch
     * and read the results after it.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun launch() = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

    private fun nextScreen(loading: LoadingActivity): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // inside the condition rather than read again after the wait.
        host.runUntil { shadowOf(loading).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Counts through the app's own database; use closes the cursor once the single count is read.
     */
    private fun rows(table: String) = DatabaseFactory.provide(RuntimeEnvironment.getApplication()).openHelper
        .readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun launcherSignsInCreatesTheUserPreloadsAndReachesTheHomeScreen() {
        val loading = launch()
        val next = nextScreen(loading)

        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(loading.isFinishing)
        val uid = preferences.getString(PreferenceKeys.firebaseUidKey, null)
        assertEquals(FirebaseAuth.getInstance().currentUser?.uid, uid)
        assertEquals(uid, AdConfig.INSTANCE.firebaseUid)
        val userId = preferences.getString(PreferenceKeys.userIdKey, "")!!
        assertTrue(userId.isNotEmpty())
        assertEquals(userId, AdConfig.INSTANCE.userId)
        // On empty preferences a first launch counts from 0 to 1.
        assertEquals(1, preferences.getInt(PreferenceKeys.launchCountKey, 0))
        host.runUntil { rows("SESSION_VIDEOS") > 0 }
        // After the wait on the video table, expects 10 session models, 10 review models and 20
        // videos.
        assertEquals(listOf(10, 10, 20), listOf("SESSIONS_MODELS", "REVIEW_MODELS", "SESSION_VIDEOS").map(::rows))

        // Passes the intent LoadingActivity started, so MainActivity opens as it would after a
        // real launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        host.settle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is HomeFragment)
    }

    @Test
    fun storedUserAndTokenAreReadBackAndTheLaunchIsCounted() {
        // With a user id already stored, no new one replaces it, and the launch count goes from 2
        // to 3.
        preferences.edit().putString(PreferenceKeys.userIdKey, "stored-user").putInt(PreferenceKeys.launchCountKey, 2)
            .putString(PreferenceKeys.tokenKey, "stored-token").apply()

        assertEquals(MainActivity::class.java.name, nextScreen(launch())?.component?.className)
        assertEquals("stored-user", preferences.getString(PreferenceKeys.userIdKey, null))
        assertEquals(3, preferences.getInt(PreferenceKeys.launchCountKey, 0))
        assertEquals("stored-token", AdConfig.INSTANCE.pushToken)
    }

    @Test
    fun signInAndCreateUserFailuresShowTheErrorAndRetryGoesOn() {
        // Only the next sign-in fails, so a retry can get past sign-in.
        FirebaseAuth.StandInConfig.nextSignInFailure = IOException("offline")
        val loading = launch()
        host.runUntil { loading.requireViewById<View>(R.id.error_layout).visibility == View.VISIBLE }
        val error = loading.requireViewById<android.widget.TextView>(R.id.txt_error)
        assertEquals(loading.getString(R.string.message_connectivity), error.text.toString())

        val port = host.server.port()
        // With the server stopped the retry fails again, shows the same connectivity message and
        // starts nothing.
        host.server.stop()
        loading.requireViewById<View>(R.id.btn_retry).performClick()
        host.settle()
        assertNull(shadowOf(loading).nextStartedActivity)
        assertEquals(loading.getString(R.string.message_connectivity), error.text.toString())

        // Restarted on the old port so the address the app already uses reaches it again.
        host.server = ApiServer(File("stubs/server"), port).start()
        loading.requireViewById<View>(R.id.btn_retry).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(loading)?.component?.className)
    }

    @Test
    fun consentNotObtainedOffersRetryAndExit() {
        UserMessagingPlatform.StandInConfig.formObtainsConsent = false
        val loading = launch()
        host.runUntil { loading.supportFragmentManager.findFragmentByTag("consent") != null }
        val dialog = loading.supportFragmentManager.findFragmentByTag("consent") as DialogFragment

        // The flag is switched before OK is pressed, so the form shown again obtains consent.
        UserMessagingPlatform.StandInConfig.formObtainsConsent = true
        dialog.requireView().requireViewById<View>(R.id.consent_dialog_btn_ok).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(loading)?.component?.className)

        // reset() clears the earlier changes, so the second launch differs from the defaults only
        // in refusing consent.
        UserMessagingPlatform.StandInConfig.reset()
        UserMessagingPlatform.StandInConfig.formObtainsConsent = false
        val refused = launch()
        host.runUntil { refused.supportFragmentManager.findFragmentByTag("consent") != null }
        (refused.supportFragmentManager.findFragmentByTag("consent") as DialogFragment)
            .requireView().requireViewById<View>(R.id.consent_dialog_btn_cancel).performClick()
        // Cancelling the consent dialog closes the loading screen, and ads still cannot be
        // requested.
        assertTrue(refused.isFinishing)
        assertFalse(UserMessagingPlatform.getConsentInformation(refused).canRequestAds())
    }
}
