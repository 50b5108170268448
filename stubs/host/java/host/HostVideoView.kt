// The host's video playback for runs and tests under Robolectric. Robolectric's own VideoView shadow only records
// what the app asks, so no video ever prepares or ends. This one hands the source to a MediaPlayer while the view is
// on screen, as a device's VideoView does while its surface lives; Robolectric's MediaPlayer prepares and plays it on
// the main looper's clock for the length that AppHost gives every source, and the app's listeners are called.
// Registered in src/test/resources/robolectric.properties.
package host

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVideoView

@Implements(VideoView::class)
class HostVideoView : ShadowVideoView() {
    @RealObject
    private lateinit var view: VideoView
    private var player: MediaPlayer? = null
    private var prepared = false

    /** The surface lives while the view is attached: the player opens with it and is released with it. */
    private val surface = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = open()
        override fun onViewDetachedFromWindow(v: View) = release()
    }

    @Implementation
    override fun setVideoPath(path: String?) {
        super.setVideoPath(path)
        release()
        view.removeOnAttachStateChangeListener(surface)
        view.addOnAttachStateChangeListener(surface)
        if (view.isAttachedToWindow) open()
    }

    @Implementation
    override fun start() {
        super.start()
        // A start asked for before the player is prepared is dropped here, unlike Android's
        // VideoView, which starts the video once it is prepared.
        player?.takeIf { prepared && !it.isPlaying }?.start()
    }

    @Implementation
    override fun pause() {
        super.pause()
        player?.takeIf { it.isPlaying }?.pause()
    }

    @Implementation
    override fun suspend() {
        super.suspend()
        release()
    }

    private fun open() {
        if (player != null || videoPath == null) return
        player = MediaPlayer().apply {
            setDataSource(videoPath)
            setOnPreparedListener {
                prepared = true
                onPreparedListener?.onPrepared(it)
            }
            setOnCompletionListener { onCompletionListener?.onCompletion(it) }
            prepareAsync()
        }
    }

    private fun release() {
        player?.release()
        player = null
        prepared = false
    }
}
