package com.seldelix.appmodes.loading

import android.content.Intent
import com.seldelix.appmodes.home.HomeFragment
import com.seldelix.appmodes.home.MainActivity
import host.AppHost
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun launcherReachesTheHomeScreen() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        var next: Intent? = null
        host.runUntil { shadowOf(loading).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(loading.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        host.runUntil { false }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is HomeFragment)
    }
}
