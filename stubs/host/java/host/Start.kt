// Starts the app as the device would, with Robolectric as its host: the stand-in API server, the
// launcher activity, then the main screen and its home tabs. Saves a screenshot of each screen under
// target/screens and prints each screen's title. Run: mvn test -Dtest=Start
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.seldelix.appmodes.loading.LoadingActivity
import niamoro.coiffures_hommes.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val host = AppHost()

    @Test
    fun start() {
        var screen: Activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        show(screen, "loading")
        val home = next(screen)
        screen = Robolectric.buildActivity(Class.forName(home.component!!.className) as Class<Activity>, home).setup().get()
        show(screen, "main")
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layaout)!!
        for (tab in 1 until tabs.tabCount) {
            tabs.getTabAt(tab)!!.select()
            host.settle()
            shadowOf(screen).nextStartedActivity?.let { started ->
                show(Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get(), "tab$tab")
            } ?: show(screen, "tab$tab")
        }
    }

    private fun next(activity: Activity): Intent {
        var intent: Intent? = null
        host.runUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun show(activity: Activity, name: String) {
        host.settle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$name: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title} -> $file")
    }
}
