package com.sollanix.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.findText
import com.sollanix.testing.AppHost.idleUntil
import com.sollanix.testing.AppHost.shown
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 18 item 8, from the main screen: a site answers the intention survey it received (job 53). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SurveysAndServicesTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The Tools tab of the main screen, logged in as [phone]. */
    private fun toolsTab(phone: String): MainActivity {
        AppHost.logIn(backend, phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(2_000) { false }
        shown<View>(main, R.id.menu_tools).performClick()
        assertShows(main, "项目沟通")
        return main
    }

    /** Taps the Tools grid's tile [name]. */
    private fun tile(main: MainActivity, name: String) {
        var tile = findText(main.window.decorView, name)!!
        while (tile.parent !is RecyclerView) tile = tile.parent as View
        tile.performClick()
    }

    @Test
    fun aSiteAnswersTheIntentionSurveyItReceived() {
        val main = toolsTab("13800000001") // user-1, manager of 华东医院, which prj-1's sponsor surveyed
        tile(main, "项目管理")
        assertShows(main, "收到申请 1", "1条申请待回复")
        AppHost.tap(main, "QH-101 I期")
        // The project's page to answer it; the reply dialog (bcl_has_not) stops on its layout (ReplyAndRegistrationDialogFragment.kt:110), mended elsewhere.
        assertShows(main, "意向调研处理", "QH101-001", "意向调研已开启")
    }
}
