package com.sollanix.testing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.RetrofitClient
import app.binding.AppState
import app.config.AppBuildConfig
import app.util2.SharedPrefs
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sollanix.application.R
import com.liulishuo.filedownloader.services.FileDownloadService
import com.liulishuo.filedownloader.util.FileDownloadProperties
import com.sollanix.application.ui.login.LoginViewModel
import com.sollanix.application.ui.mine.MineViewModel
import com.sollanix.main.MainActivity
import com.sollanix.server.BackendStandIn
import com.yalantis.ucrop.UCropActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * What the tests share: the backend stand-in on this machine with the app pointed at it, and ways to
 * let the app's background work land on the main thread and to read what a screen shows.
 */
object AppHost {

    /** The runner's crash handler: the splash screen starts Bugly, whose handler would end the test JVM. */
    private val runnerCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Starts a fresh backend stand-in and points the app's network layer at it, after undoing what
     * an earlier test left in process-wide state, as a new process would: AppState's fields, the
     * FileProvider's roots (the folders of the test that first shared a file),
     * RetrofitClient's server address (MediaUtils builds media URLs on it; its Retrofit, built once,
     * reaches the new stand-in through ApiInterceptor), Bugly's crash handler, the EventBus with the
     * subscribers of earlier tests' screens, and the photo picker's last-tap time (it ignores a tap
     * within 600 ms of it).
     */
    fun startBackend(): BackendStandIn {
        Thread.setDefaultUncaughtExceptionHandler(runnerCrashHandler)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        AppState.run {
            showGuide = true; isLoggedIn = false; userId = null; nickname = null; phone = null; isCertificated = false
            likeStates = mutableMapOf(); likeResults = mutableMapOf(); extras = mutableMapOf()
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        forgetPickerTap()
        val backend = BackendStandIn.start()
        AppBuildConfig.BASE_URL = backend.baseUrl
        AppBuildConfig.H5_URL = backend.baseUrl.trimEnd('/')
        for (name in listOf("baseUrl", "h5Url")) {
            RetrofitClient::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, AppBuildConfig.H5_URL)
        }
        installPhoneServices()
        return backend
    }

    /**
     * What a phone gives the app and Robolectric does not: a browser for http(s) links, which
     * NavigationUtils.canOpenUrl looks for before opening a link in the app's web page, a back
     * camera that CameraX finds and binds (the document scanner), and
     * FileDownloader's own download service, started, where Robolectric only records the start.
     */
    private fun installPhoneServices() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http"); addDataScheme("https")
            })
            setSystemFeature(PackageManager.FEATURE_CAMERA, true)
            setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        }
        // Output sizes by the camera HAL's formats: JPEG is stored as BLOB (0x21).
        val sizes = StreamConfigurationMapBuilder.newBuilder().apply {
            for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21)) {
                for (size in listOf(Size(320, 240), Size(640, 480), Size(1280, 720))) addOutputSize(format, size)
            }
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().apply {
            shadowOf(this).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            shadowOf(this).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(this).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
            shadowOf(this).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        })
        // Robolectric runs the app and the library's ":filedownloader" process in this one JVM, where
        // both would share one message flow; the library's own same-process mode stands for the two.
        FileDownloadProperties::class.java.getField("processNonSeparate").apply { isAccessible = true }
            .setBoolean(FileDownloadProperties.getImpl(), true)
        val download = Intent(app, FileDownloadService.SharedMainProcessService::class.java)
        Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, download).create().startCommand(0, 1)
    }

    /** A test's backend stand-in: started by [startBackend] before each test, stopped after it. */
    class Backend : ExternalResource() {
        lateinit var standIn: BackendStandIn

        override fun before() {
            standIn = startBackend()
        }

        /**
         * Also closes the activity windows this test's screens opened: a late answer of the stand-in
         * redraws them, and that frame would otherwise run in the next test's set-up, before its
         * application exists. Dialogs stay, since the app may still dismiss them.
         */
        override fun after() {
            standIn.stop()
            WindowManagerGlobal.getInstance().run {
                windowViews.filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
                    .forEach { removeView(it, true) }
            }
        }
    }

    /**
     * Runs the main looper, with the clock moving on by [stepMs] each round, until [done] holds or
     * [timeoutMs] of real time has passed; the app's requests run on other threads meanwhile.
     */
    fun idleUntil(timeoutMs: Long = 30_000, stepMs: Long = 50, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** The texts of the shown TextViews under [root], in layout order. */
    fun shownTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shownTexts(activity: Activity): List<String> = shownTexts(activity.window.decorView)

    /** The shown TextView under [root] whose trimmed text is [text]. */
    fun findText(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString().trim() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Waits until [text] shows under [root], then clicks it, or the nearest view above it that listens for clicks
     * or is a tab (a tab selects itself on its click, without a listener).
     */
    fun tap(root: View, text: String) {
        assertTrue("'$text' shown in ${shownTexts(root)}", idleUntil { findText(root, text) != null })
        val shown = findText(root, text)!!
        var v: View? = shown
        while (v != null && !v.hasOnClickListeners() && v !is TabLayout.TabView) v = v.parent as? View
        (v ?: shown).performClick()
        // A screen that rebuilds its tabs while its data arrives selects its first tab again, and on a loaded machine a
        // pager's scroll to the tapped page can stop a pixel after it starts, leaving the old page under the tapped tab:
        // the user taps again (another tab and this one, since a tab that is selected ignores its tap).
        (v as? TabLayout.TabView)?.let { tab ->
            assertTrue("tab '$text' selected", idleUntil {
                tab.tab?.isSelected == true && !stoppedShort(tab.rootView) ||
                    run { tab.tab?.parent?.getTabAt(if (tab.tab?.position == 0) 1 else 0)?.select(); tab.performClick(); false }
            })
        }
    }

    /** Whether a shown pager under [v] has come to rest with its current page not in place. */
    private fun stoppedShort(v: View): Boolean = if (v is ViewPager2) v.isShown && (v.adapter?.itemCount ?: 0) > v.currentItem &&
        (v.getChildAt(0) as RecyclerView).let { list ->
            list.scrollState == RecyclerView.SCROLL_STATE_IDLE && list.findViewHolderForAdapterPosition(v.currentItem)?.itemView
                ?.let { page -> if (v.orientation == ViewPager2.ORIENTATION_HORIZONTAL) page.left else page.top } != 0
        }
        else v is ViewGroup && (0 until v.childCount).any { stoppedShort(v.getChildAt(it)) }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** The root view of the window shown last (a popup or dialog window the app added). */
    fun topWindow(): View = WindowManagerGlobal.getInstance().windowViews.last()

    /** Where [v] lies in its window. */
    fun bounds(v: View): Rect {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    /** Waits until the word [next] lies beside [first] in [row], on its line and wholly in the window's width, with no swipe. */
    fun assertBeside(row: View, first: String, next: String) = assertTrue("$next beside $first in ${shownTexts(row)}", idleUntil {
        findText(row, next)?.let(::bounds)?.let { chip -> bounds(findText(row, first)!!).let { chip.left >= it.right && chip.top == it.top } &&
            chip.right <= row.rootView.width } == true })

    /** A user's touch (down, then up) on the middle of [view], sent to its window, which hands it to what takes it there. */
    fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    /** Waits until the popup shown last lays out the word [text], then touches it: a menu's words lie over its rows, which take the touch. */
    fun touchInPopup(text: String) {
        assertTrue("'$text' laid out", idleUntil { (findText(topWindow(), text)?.width ?: 0) > 0 })
        touch(findText(topWindow(), text)!!)
    }

    /** The text of the latest toast; the app's toasts carry it in their own view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { v -> texts(v).firstOrNull { it.isNotBlank() } }

    /** The texts of all TextViews under [v], shown or not. */
    fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The shown view with [id]: screens kept below the top one by the app's nav host hold views with the same ids. */
    fun <T : View?> shown(activity: Activity, id: Int): T {
        fun find(v: View): View? = if (!v.isShown) null else if (v.id == id) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        return (find(activity.window.decorView) ?: activity.findViewById<View?>(id)) as T
    }

    /** Starts MainActivity as the launcher's start reaches it (or with [intent], as a notification or link starts it), past its start-up requests. */
    fun startMain(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idleUntil(2_000) { false } }

    /** Starts MainActivity as [startMain] does, with [phone] logged in first (see [logIn]). */
    fun startMain(backend: BackendStandIn, phone: String): MainActivity {
        logIn(backend, phone)
        return startMain()
    }

    /** The destination the app's nav host shows. */
    fun destination(activity: Activity): Int? = Navigation.findNavController(activity, R.id.nav).currentDestination?.id

    /** Waits until the app's nav host shows [destination]. */
    fun at(activity: Activity, destination: Int) = assertTrue("at ${activity.resources.getResourceEntryName(destination)}, not " +
        destination(activity)?.let { activity.resources.getResourceEntryName(it) }, idleUntil { destination(activity) == destination })

    /** Waits until the view [id] is shown and what was typed has landed, then taps it (a bottom tab, a button, an entry). */
    fun click(activity: Activity, id: Int) {
        assertTrue("#${activity.resources.getResourceEntryName(id)} shown", idleUntil { shown<View?>(activity, id)?.isShown == true })
        idleUntil(300) { false }
        shown<View>(activity, id).performClick()
        idleUntil(600) { false }
    }

    /** The main screen's Mine tab, then its 设置 entry. */
    fun openSettings(main: Activity) {
        click(main, R.id.menu_mine)
        click(main, R.id.bt_setting)
        at(main, R.id.settingFragment)
    }

    /** The main screen's Tools tab, once the logged-in user's tools show. */
    fun openTools(main: Activity) {
        click(main, R.id.menu_tools)
        assertShows(main, "项目沟通")
    }

    /** Taps the first shown row under [root] of a list (or grid) with a text that holds [text]: the row takes the tap, not the text inside it. */
    fun tapRow(root: View, text: String) {
        fun row(v: View, inRow: View?): View? = if (!v.isShown) null
            else if (inRow != null && v is TextView && text in v.text.toString()) inRow
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull {
                val child = g.getChildAt(it); row(child, if (g is androidx.recyclerview.widget.RecyclerView) child else inRow) } }
        assertTrue("a row showing '$text'", idleUntil { row(root, null) != null })
        row(root, null)!!.performClick()
    }

    fun tapRow(activity: Activity, text: String) = tapRow(activity.window.decorView, text)

    /** The page that [pager] shows, once it is laid out: a pager keeps its other pages laid out beside it. */
    fun currentPage(pager: ViewPager2): View? = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView

    /** The list row holding [view]. */
    fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The photo picker ignores a tap within 600 ms of its last one: this forgets the last. */
    private fun forgetPickerTap() = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)

    /** A picture of [width] x [height] in the cache folder. */
    fun png(name: String, width: Int, height: Int): File = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The gallery, once it opens, where the user picks [media]. */
    fun pickInGallery(vararg media: LocalMedia) {
        val gallery = SelectorProviders.getInstance()
        assertTrue("the gallery opens", idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(*media))
    }

    /** Taps [id], which opens the gallery, where the user picks one photo; uCrop's screen then crops it. */
    fun pickCroppedPhoto(activity: Activity, id: Int) {
        forgetPickerTap()
        click(activity, id)
        pickInGallery(LocalMedia.generateLocalMedia(png("photo.png", 64, 64).path, "image/png"))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /**
     * Logs in by phone and SMS code through the app's LoginViewModel, as the login screen does; by default as CRC陈,
     * whose occupation label keeps the home screen's weekly label prompt (for users without one) away.
     */
    fun logIn(backend: BackendStandIn, phone: String = "13800000003") {
        val before = SharedPrefs.getString("token")
        val login = LoginViewModel()
        login.phone.set(phone)
        login.sendCode()
        idleUntil { backend.lastVerificationCode(phone) != null }
        login.verificationCode.set(backend.lastVerificationCode(phone))
        login.login()
        assertTrue("logged in", idleUntil { SharedPrefs.getString("token").let { !it.isNullOrEmpty() && it != before } })
        // Then, as the login screen does, the user's info is fetched and stored (with the certification the app's gates read).
        MineViewModel().getSelfIdentityInfo()
        assertTrue("user info stored", idleUntil { SharedPrefs.getString("userInfo")?.contains(phone) == true })
    }

    /** Waits until every one of [texts] is shown (as a whole text or inside one), then asserts it. */
    fun assertShows(activity: Activity, vararg texts: String) {
        val found = idleUntil { texts.all { t -> shownTexts(activity).any { t in it } } }
        assertTrue("expected ${texts.toList()} on screen; shown: ${shownTexts(activity)}", found)
    }
}
