package com.sollanix.jobs

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.file.AppLoader
import app.util2.SharedPrefs
import com.galromex.crop.DocCropView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sollanix.application.R
import com.sollanix.main.MainActivity
import com.sollanix.main.SplashActivity
import com.sollanix.testing.AppHost
import com.sollanix.testing.AppHost.assertShows
import com.sollanix.testing.AppHost.click
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Entries, returns and refreshes: Mine after logout and login, a cold-start notification, a topic
 * link and the document scanner.
 */
@RunWith(RobolectricTestRunner::class)
class EntriesTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity started with [intent], after its start-up requests. */
    private fun main(intent: Intent? = null): MainActivity {
        // The loaders' shared dialog slot starts empty, as in a new process.
        AppLoader::class.java.getDeclaredField("dialog").apply { isAccessible = true }.set(null, null)
        // setup() takes the activity through create, start and resume before it is returned, so
        // its views and nav host already exist.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The predicate never holds, so this only runs the loopers for the whole 2_000 wait; its
        // result is thrown away.
        AppHost.idleUntil(2_000) { false }
        return main
    }

    /**
     * Polls until the NavController of R.id.nav sits on destination; a failure message names the
     * resource entry, for example "at loginFragment".
     */
    private fun at(main: MainActivity, destination: Int) =
        assertTrue("at ${main.resources.getResourceEntryName(destination)}", AppHost.idleUntil {
            Navigation.findNavController(main, R.id.nav).currentDestination?.id == destination
        })

    private fun back(main: MainActivity) {
        // Going through the dispatcher lets registered callbacks, such as the nav host's, handle
        // back as a key press would.
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idleUntil(500) { false }
    }

    @Test
    fun mineShowsWhoIsLoggedInWhenShownAgain() {
        AppHost.logIn(backend, "13800000001")
        val main = main()
        click(main, R.id.menu_mine)
        assertShows(main, "林医生")
        // Settings → 退出登录; the login screen opens, and back returns to Mine.
        click(main, R.id.bt_setting)
        click(main, R.id.bt_login_out)
        AppHost.idleUntil(500) { false }
        // The logout confirmation opens in its own window, so tv_loginout is looked up in the top
        // window and not in main.
        AppHost.topWindow().findViewById<View>(R.id.tv_loginout).performClick()
        at(main, R.id.loginFragment)
        back(main)
        at(main, R.id.mainFragment)
        assertShows(main, "点击登录")
        // 点击登录 → phone login → back on Mine with the user.
        AppHost.tap(main, "点击登录")
        at(main, R.id.loginFragment)
        AppHost.shown<CheckBox>(main, R.id.cb).isChecked = true
        click(main, R.id.bt_mobile)
        at(main, R.id.mobileLoginFragment)
        AppHost.shown<EditText>(main, R.id.et_phone).setText("13800000001")
        click(main, R.id.tv_send_code)
        assertTrue(AppHost.idleUntil { backend.lastVerificationCode("13800000001") != null })
        assertTrue(AppHost.idleUntil { AppHost.toast() == "验证码发送成功" }) // the reply, which resets the code field, has come
        AppHost.shown<EditText>(main, R.id.et_code).setText(backend.lastVerificationCode("13800000001"))
        click(main, R.id.bt_mobile)
        at(main, R.id.mainFragment)
        // The logout left the certification in place.
        assertShows(main, "林医生", "华东医院 肿瘤科")
    }

    @Test
    fun aNotificationOpenedOnAColdStartOpensItsEvent() {
        AppHost.logIn(backend, "13800000001")
        // The extras businessType EventStarted and businessDataId ev-1 are expected to land on the
        // detail of the seed's event ev-1.
        val main = main(Intent(app, MainActivity::class.java)
            .putExtra("businessType", "EventStarted").putExtra("businessDataId", "ev-1"))
        at(main, R.id.activityDetailFragment)
        assertShows(main, "GCP 线上培训")
    }

    @Test
    fun aTopicLinkShowsTheTopicsItems() {
        // isFirstIn is stored as false before the splash is built, and the test then expects the
        // splash to start another activity.
        SharedPrefs.instance.putBoolean2("isFirstIn", false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sollanix://topic?val=GCP"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        assertTrue(AppHost.idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        // nextStartedActivity takes the intent the splash started, so MainActivity receives the
        // link only as the splash forwarded it.
        val main = main(shadowOf(splash).nextStartedActivity)
        at(main, R.id.topicContentFragment)
        assertShows(main, "#GCP", "GCP 新规解读")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 左转 turns the page's pixels, which only the native bitmaps hold
    fun theScannersAlbumPathGivesAPdfAndBackReturnsToTheScannerHome() {
        AppHost.logIn(backend, "13800000001")
        // Permission checks for CAMERA now report it as granted, so the scanner screen opens
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = main()
        click(main, R.id.v_docs)
        at(main, R.id.renleDorHomeFragment)
        click(main, R.id.btv_scan)
        at(main, R.id.renleDorFragment)
        // 相册 and 拍摄 sit under the camera's preview.
        fun y(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        val preview = AppHost.shown<View>(main, R.id.v_root)
        // y() is a view's top on screen, so each button's top must lie at or below the preview's
        // bottom edge.
        assertTrue(listOf(R.id.iv_select_pic, R.id.iv_take_pic).all { y(AppHost.shown(main, it)) >= y(preview) + preview.height })
        // The gallery hands back one photo, as if the user chose it.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        click(main, R.id.iv_select_pic)
        val photo = File(app.cacheDir, "page.jpg").apply {
            // The photo is 60 wide and 80 high, taller than wide, which is what later counts as
            // upright.
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val gallery = SelectorProviders.getInstance()
        // The listener is only set once the selector has opened; calling it directly stands for
        // the user's choice of one photo.
        assertTrue("the gallery opens", AppHost.idleUntil { gallery.selectorConfig?.onResultCallListener != null })
        gallery.selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/jpeg")))
        assertTrue("the photo is a page", AppHost.idleUntil { AppHost.shown<RecyclerView>(main, R.id.rv_images).adapter?.itemCount == 1 })
        click(main, R.id.iv_next)
        at(main, R.id.imageEditorFragment)
        // 裁剪: the crop screen's four controls; 左转 turns the upright page on its side.
        AppHost.tap(main, "裁剪")
        at(main, R.id.imageRotateFragment)
        assertShows(main, "左转", "右转", "全图", "自动")
        val page = AppHost.shown<DocCropView>(main, R.id.v_crop).imageView
        // For the 60x80 page wide() is false; a quarter turn gives 80x60, and then it is true.
        fun wide() = page.drawable.let { it.intrinsicWidth > it.intrinsicHeight }
        assertTrue("the page shows upright", AppHost.idleUntil { page.drawable != null } && !wide())
        AppHost.tap(main, "左转")
        assertTrue("the page turns", AppHost.idleUntil { wide() })
        back(main)
        at(main, R.id.imageEditorFragment)
        // Back from the editor: the scan's page, whose picture opens large; its 分享 selects the pages and makes a PDF of them.
        back(main)
        at(main, R.id.renleDorDetailFragment)
        // The scan's title is kept because the PDF is written as filesDir/<title>.pdf and listed
        // under that name.
        val name = AppHost.shown<TextView>(main, R.id.tv_title).text.toString()
        AppHost.shown<RecyclerView>(main, R.id.rv).getChildAt(0).performClick()
        at(main, R.id.renleDorImageDetailFragment)
        assertShows(main, "1/1")
        back(main)
        at(main, R.id.renleDorDetailFragment)
        AppHost.tap(main, "分享")
        at(main, R.id.renleDorSelectShareFragment)
        assertShows(main, "已选择1张", "PDF分享")
        click(main, R.id.btv_pdf_share)
        AppHost.tap(AppHost.topWindow(), "直接生成PDF")
        assertTrue("the PDF is made and uploaded", AppHost.idleUntil { AppHost.findText(AppHost.topWindow(), "确定并分享") != null })
        // The card holding 文件名称 must take up less than half of the top window's height.
        assertTrue("the file-name card", (AppHost.findText(AppHost.topWindow(), "文件名称")!!.parent as View).height < AppHost.topWindow().height / 2)
        AppHost.tap(AppHost.topWindow(), "确定并分享")
        // A chooser intent wraps its target in EXTRA_INTENT, so the share intent and its type are
        // read from there.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        // A PDF file starts with the bytes %PDF.
        assertEquals("%PDF", File(app.filesDir, "$name.pdf").readText().take(4))
        // Back to the scanner home, whose PDF files list the new PDF; its row opens the PDF.
        back(main)
        back(main)
        at(main, R.id.renleDorHomeFragment)
        AppHost.tap(main, "PDF文件")
        AppHost.tapRow(main, name)
        at(main, R.id.renleDorPdfDetailFragment)
        assertShows(main, name, "分享PDF")
    }
}
