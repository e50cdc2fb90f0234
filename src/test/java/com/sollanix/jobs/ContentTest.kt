package com.sollanix.jobs

import com.sollanix.application.R
import com.sollanix.testing.AppHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reading content: each screen reached from the main screen, showing what the backend stand-in's seed holds.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @get:Rule
    val host = AppHost.Backend()

    @Test
    fun browseActivities() {
        // A guest sees the list (no login prompt), each session with its kind and start time.
        val screen = AppHost.startMain()
        AppHost.click(screen, R.id.v_activity)
        AppHost.at(screen, R.id.recentActivityFragment)
        AppHost.assertShows(screen, "GCP 线上培训", "线上    2027-01-03 09:00")
    }
}
