/*
 * Exercises the video pager screen from first load to its end: toolbar and menu, playback on tap
 * and across pause and resume, moving on when a video ends, paging in more videos, and saving,
 * sharing and liking the shown video. launch() waits until the pager is visible. page() and
 * player() then reach a bound page and its ShadowVideoView through ViewPager2's inner
 * RecyclerView. video() fetches the list again through VideoSourceImpl, so counters such as views
 * and favories are compared as the server holds them before and after an action.
 */
package com.seldelix.appmodes.videos

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import com.seldelix.appmodes.models.requests.VideosRQ
import host.AppHost
import kotlinx.coroutines.runBlocking
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import videosource.VideoSourceImpl
import java.io.File

/** VideosActivity and its VideosFragment against the stand-in server; the host's VideoView plays each video to its end. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    @get:Rule
    val host = AppHost()
    /**
     * Kept so that a test can pause or resume the activity after setup.
     */
    private lateinit var screen: ActivityController<VideosActivity>
    private val activity get() = screen.get()
    /**
     * These getters look the views up on every use instead of caching them.
     */
    private val pager get() = activity.findViewById<ViewPager2>(R.id.pager)!!

    private fun launch() {
        screen = Robolectric.buildActivity(VideosActivity::class.java).setup()
        // The pager stays hidden until the first load succeeds, so its visibility marks the first
        // page as ready.
        host.runUntil { pager.visibility == View.VISIBLE }
    }

    private fun page(position: Int): View {
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val list = pager.getChildAt(0) as RecyclerView
        host.runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun player(position: Int): ShadowVideoView = Shadow.extract(page(position).findViewById<VideoView>(R.id.video_view))

    /**
     * Blocks on a fresh fetch with a default request; first throws if no video has that id.
     */
    private fun video(id: Int) = runBlocking { VideoSourceImpl(activity).getVideos(VideosRQ())!!.videos.first { it.id == id } }

    @Test
    fun firstPageUnderTheToolbarWithTheMenuAndUp() {
        launch()
        assertEquals(activity.getString(R.string.videos), activity.supportActionBar!!.title)
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        assertTrue(listOf(R.id.action_download, R.id.action_share, R.id.action_like).all { menu.findItem(it) != null })
        // The first page brings 20 videos, and page 0 plays the one with id 1.
        assertEquals(20, pager.adapter!!.itemCount)
        assertEquals(video(1).lien, player(0).videoPath)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tapPlaysOrPausesAndTheActionRowShowsOncePrepared() {
        launch()
        val row = activity.findViewById<View>(R.id.floating_action_menu)!!
        val spinner = page(0).findViewById<View>(R.id.loading_view)!!
        // The action row stays hidden and the spinner shown until the player is prepared.
        assertEquals(View.GONE, row.visibility)
        assertEquals(View.VISIBLE, spinner.visibility)
        assertTrue(host.runUntil { row.visibility == View.VISIBLE })
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(ShadowVideoView.START, player(0).currentVideoState)
        // Each tap on the page toggles between pause and play.
        page(0).performClick()
        assertEquals(ShadowVideoView.PAUSE, player(0).currentVideoState)
        page(0).performClick()
        assertEquals(ShadowVideoView.START, player(0).currentVideoState)
    }

    @Test
    fun aFinishedVideoCountsAViewAndMovesOnLoadingTheNextPageThenNoMore() {
        launch()
        val views = video(1).views.toInt()
        // When video 1 ends, the pager moves to page 1 and the server counts one more view.
        assertTrue(host.runUntil { pager.currentItem == 1 && video(1).views.toInt() == views + 1 })
        pager.setCurrentItem(18, false)
        // Page 19 is the last of the first 20; reaching it loads the next page, which adds 4
        // videos.
        assertTrue(host.runUntil { pager.currentItem == 19 && pager.adapter!!.itemCount == 24 })
        pager.setCurrentItem(23, false)
        // Page 23 ends the list, so when its video ends there is nothing further to load.
        assertTrue(host.runUntil { activity.findViewById<View>(R.id.no_more_item)!!.visibility == View.VISIBLE })
        assertEquals(View.GONE, pager.visibility)
    }

    @Test
    fun downloadShareAndLikeTheVideoShown() {
        launch()
        shadowOf(activity).clickMenuItem(R.id.action_download)
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        // The download writes a byte-for-byte copy of the server's file under AfroMode in internal
        // storage.
        assertArrayEquals(File("stubs/server/files/video.mp4").readBytes(), File(activity.filesDir, "AfroMode/video.mp4").readBytes())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dialog button clicks are delivered as a message on the main looper, so the looper is
        // idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The saved file is opened through the FileProvider with the type video/mp4.
        assertEquals("content://niamoro.coiffures_hommes.provider/images/video.mp4 video/mp4", "${open.data} ${open.type}")

        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertTrue(host.runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // Sharing sends the same content URI that the download produced.
        assertEquals(open.data, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        val favories = video(1).favories
        shadowOf(activity).clickMenuItem(R.id.action_like)
        assertTrue(host.runUntil { video(1).favories == favories + 1 })

        // With no app to open or receive the video, a toast says so.
        shadowOf(activity.application).checkActivities(true)
        // From here Robolectric throws for any started intent that no activity resolves.
        val none = activity.getString(R.string.aucune_app_pour_lirevideo)
        // The previous dialog is kept so that the wait below only ends on a newly shown one.
        val done = ShadowDialog.getLatestDialog()
        shadowOf(activity).clickMenuItem(R.id.action_download)
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog().let { it !== done && it is AlertDialog } })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(none, ShadowToast.getTextOfLatestToast())
        // Cleared so that the next wait needs a fresh toast.
        ShadowToast.reset()
        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == none })

        // Without mounted storage nothing is saved: the progress dialog goes and nothing is shared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The wait ends once the progress dialog exists and is no longer showing.
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == false })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun leavingPausesAndComingBackResumesTheSameVideo() {
        launch()
        // Playback must have started so that the pause below has something to pause.
        assertTrue(host.runUntil { player(0).currentVideoState == ShadowVideoView.START })
        screen.pause()
        assertEquals(ShadowVideoView.PAUSE, player(0).currentVideoState)
        screen.resume()
        // Resuming keeps the same page and starts its video again.
        assertEquals(0, pager.currentItem)
        assertEquals(ShadowVideoView.START, player(0).currentVideoState)
    }

    @Test
    fun anErrorShowsRetryWhichReloadsAndAnEmptyAnswerShowsItsMessage() {
        val port = host.server.port()
        // Stopped before the activity exists, so the very first load fails.
        host.server.stop()
        screen = Robolectric.buildActivity(VideosActivity::class.java).setup()
        val error = activity.findViewById<View>(R.id.error_layout)!!
        val message = error.findViewById<TextView>(R.id.txt_error)!!
        assertTrue(host.runUntil { error.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.message_connectivity), message.text)
        // A directory whose data.json holds empty model and video lists, served by a new ApiServer
        // on the same port.
        val empty = File(activity.cacheDir, "empty").apply { mkdirs(); resolve("data.json").writeText("""{"models":[],"videos":[]}""") }
        host.server = ApiServer(empty, port).start()
        error.findViewById<View>(R.id.btn_retry)!!.performClick()
        // The empty answer shows its message in the same text view the error used.
        assertTrue(host.runUntil { message.text == "Plus aucun élément" })
    }
}
