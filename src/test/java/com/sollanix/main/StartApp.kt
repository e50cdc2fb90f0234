package com.sollanix.main

import android.graphics.Rect
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import app.util2.SharedPrefs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sollanix.testing.AppHost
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): the app starts as Android starts it, through the manifest's launcher
 * intent, with the backend stand-in running on this machine; the first-launch consent is accepted,
 * the guide is passed, and the home screen that MainActivity shows is printed. The screen is
 * laid out at a phone's size, so that where the home views lie can be checked.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    @Test
    fun reachesHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        assertEquals(SplashActivity::class.java.name, launch!!.component!!.className)

        // First launch: the privacy consent is shown; agreeing starts the 1 s countdown.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        assertNotNull("first launch asks for consent", consent)
        consent.findViewById<View>(com.sollanix.application.R.id.tv_confirm).performClick()
        AppHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        // The guide: its last page shows the start button.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        guide.findViewById<ViewPager2>(R.id.vp_guide).setCurrentItem(2, false)
        AppHost.idleUntil { guide.findViewById<View>(R.id.bt_start_use).isShown }
        guide.findViewById<View>(R.id.bt_start_use).performClick()
        val toMain = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        // The main shell: bottom navigation on the Home tab, the feed loaded from the stand-in.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        AppHost.idleUntil(timeoutMs = 15_000) { AppHost.shownTexts(main).size > 12 }
        val nav = main.findViewById<BottomNavigationView>(com.sollanix.application.R.id.btnNav)
        assertEquals(5, nav.menu.size())
        assertEquals(com.sollanix.application.R.id.menu_home, nav.selectedItemId)

        val shown = AppHost.shownTexts(main)
        println("Home screen of ${main.javaClass.simpleName}:")
        shown.forEach { println("  $it") }
        assertTrue("the home feed shows items from the backend", shown.size > 12)

        // The feed's first row lies between the home header and the bottom navigation, inside the window.
        val window = Rect(0, 0, main.window.decorView.width, main.window.decorView.height)
        fun feed() = AppHost.shown<RecyclerView?>(main, com.sollanix.application.R.id.rv_recommend)
        assertTrue("the feed lays out its rows", AppHost.idleUntil { (feed()?.childCount ?: 0) > 0 })
        val row = AppHost.bounds(feed()!!.getChildAt(0))
        val bar = AppHost.bounds(nav)
        assertTrue("first feed row $row and navigation $bar inside $window", window.contains(row) && window.contains(bar))
        assertFalse("first feed row $row overlaps the navigation $bar", Rect.intersects(row, bar))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSplashAdShowsItsPictureAndATapOpensItsTarget() {
        // A start past the guide: the main screen saves the splash ads' pictures from the stand-in.
        val app = RuntimeEnvironment.getApplication()
        SharedPrefs.putBoolean2("isFirstIn", false)
        AppHost.startMain()
        val pictures = listOf("banner.splash-event.png", "banner.splash-company.png").map { File(app.getExternalFilesDir(""), it) }
        assertTrue("the splash pictures are saved", AppHost.idleUntil { pictures.all { it.length() > 0 } })

        // The next start shows the first ad's picture with its countdown; a tap opens its event.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val ad = splash.findViewById<ImageView>(R.id.iv_advertisement)
        val screen = splash.window.decorView
        fun centre() = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            .also { screen.draw(Canvas(it)) }.getPixel(screen.width / 2, screen.height / 2)
        // The event's picture is the seed's blue one; the company's is orange.
        assertTrue("the ad's picture shows", AppHost.idleUntil { ad.isShown && centre() == 0xFF1E88E5.toInt() })
        assertTrue(AppHost.shownTexts(splash).any { it.endsWith("s｜跳过") })
        ad.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        AppHost.assertShows(main, "华东医院研究者会")
    }
}
