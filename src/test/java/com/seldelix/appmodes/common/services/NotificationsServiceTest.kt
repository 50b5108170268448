/*
 * Hands NotificationsService messages and new tokens as Firebase messaging would, with the server
 * at host supplying the pictures. receiveAt moves the default time zone so that the current moment
 * reads a chosen hour, then delivers a message whose illustration points at a file on that server.
 * The tests check the posted notification, its picture, channel and launch intent, the behaviour
 * without permission, with a failing or missing picture and at night, and where a new token is
 * kept. The original zone is restored after each test.
 */
package com.seldelix.appmodes.common.services

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import app.ads.AdConfig
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.appmodes.loading.LoadingActivity
import config.PreferenceKeys
import host.AppHost
import niamoro.coiffures_hommes.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

/** NotificationsService handed messages and tokens as the platform would. */
@RunWith(RobolectricTestRunner::class)
class NotificationsServiceTest {
    @get:Rule
    val host = AppHost()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Saved before any test changes it, so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun service() = Robolectric.buildService(NotificationsService::class.java).create().get()

    /** The service reads the hour from the clock: the default time zone is chosen so that the real time reads hour there. */
    private fun receiveAt(hour: Int, picture: String? = "video.png") {
        // Worked example: if it is 10 in UTC and hour is 14, (14 − 10 + 24) % 24 = 4 gives GMT+4,
        // where it is 14. For hour 2 at 20 UTC, the result is GMT+6.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (hour - utc + 24) % 24))
        // The picture URL is the server's base URL with "modeles/" replaced by the files path. A
        // null picture sends a message with no illustration key.
        service().onMessageReceived(RemoteMessage(if (picture == null) bundleOf() else bundleOf("illustration" to host.server.baseUrl().replace("modeles/", "files/$picture"))))
    }

    @Test
    fun aDaytimeMessagePostsThePictureNotificationThatOpensTheApp() {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Confirms that the manifest routes the messaging event to this service.
        assertEquals(NotificationsService::class.java.name, app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receiveAt(14)
        // Runs the work the service queued on the main looper, including the picture load.
        shadowOf(Looper.getMainLooper()).idle()
        // Picasso holds its target weakly: only the service's own reference keeps it until the picture comes.
        System.gc()
        assertTrue(host.runUntil { manager.activeNotifications.isNotEmpty() })
        val notification = manager.activeNotifications.single().notification
        assertEquals(app.getString(R.string.notif_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.notif_channel_id)))
        assertEquals(LoadingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Without the permission the next message only takes the previous notification away.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receiveAt(14)
        assertTrue(host.runUntil { manager.activeNotifications.isEmpty() })
    }

    @Test
    fun aMessageWhosePictureFailsOrIsMissingIsPostedWithoutIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A file the server lacks and a message with no picture both still post a notification,
        // only without EXTRA_PICTURE. cancelAll makes single() see just this round's notification.
        for (picture in listOf("missing.png", null)) {
            manager.cancelAll()
            receiveAt(14, picture)
            assertTrue(host.runUntil { manager.activeNotifications.isNotEmpty() })
            assertEquals(null, manager.activeNotifications.single().notification.extras.get(Notification.EXTRA_PICTURE))
        }
    }

    @Test
    fun nothingIsPostedAtNight() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receiveAt(2)
        // At hour 2 nothing is posted, so runUntil gives up and returns false.
        assertFalse(host.runUntil { manager.activeNotifications.isNotEmpty() })
    }

    @Test
    fun aNewTokenIsKeptAndHandedToAdConfig() {
        // The token must be written to preferences and passed to AdConfig.
        service().onNewToken("token-1")
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(app).getString(PreferenceKeys.tokenKey, null))
        assertEquals("token-1", AdConfig.INSTANCE.pushToken)
    }
}
