package com.sollanix.jobs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.sollanix.application.R
import com.sollanix.server.BackendStandIn
import com.sollanix.testing.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Reading content: each detail screen opened through the app's nav graph with the arguments its
 * callers pass, showing what the backend stand-in's seed holds.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens [destination] as the start of the app's nav graph with [args], in a plain activity. */
    private fun open(destination: Int, args: Bundle? = null): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        nav.setGraph(nav.navInflater.inflate(R.xml.nav).apply { setStartDestination(destination) }, args)
        return activity
    }

    /** Waits until every one of [texts] is shown (as a whole text or inside one), then asserts it. */
    private fun assertShows(activity: AppCompatActivity, vararg texts: String) {
        val found = AppHost.idleUntil { texts.all { t -> AppHost.shownTexts(activity).any { t in it } } }
        assertTrue("expected ${texts.toList()} on screen; shown: ${AppHost.shownTexts(activity)}", found)
    }

    @Test
    fun browseActivities() {
        // A guest sees the list (no login prompt), each session with its kind and start time.
        val screen = open(R.id.recentActivityFragment)
        assertShows(screen, "GCP 线上培训", "线上    2027-01-03 09:00")
    }
}
