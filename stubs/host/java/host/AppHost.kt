// The host's part for runs and tests under Robolectric, which stands in for the Android device: starts
// the stand-in API server and points the app at it, resets the stand-ins' state, installs the content provider that the
// platform would start from the manifest, gives every video a length so that it plays and ends (HostVideoView), reports
// external storage mounted, and runs the main looper while the other threads answer.
package host

import android.os.Environment
import android.os.Looper
import apiserver.ApiServer
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import com.squareup.picasso.PicassoProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

class AppHost : ExternalResource() {
    lateinit var server: ApiServer

    public override fun before() {
        UserMessagingPlatform.StandInConfig.reset()
        FirebaseAuth.StandInConfig.reset()
        server = ApiServer(File("stubs/server"), 0).start()
        System.setProperty("seldelix.api.url", server.baseUrl())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Every video prepares in 0.3 s and plays for 5 s of the main looper's time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 300) }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    public override fun after() {
        server.stop()
        System.clearProperty("seldelix.api.url")
    }

    /** Runs the main looper until done() holds, for at most steps tenths of a second of its time. */
    fun runUntil(steps: Int = 200, done: () -> Boolean): Boolean {
        repeat(steps) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return done()
    }

    /** Lets the posted work and the answers of the last second run. */
    fun settle() = runUntil(10) { false }
}
