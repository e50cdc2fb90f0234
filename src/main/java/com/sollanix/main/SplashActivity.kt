/*
 * Runs the launch screen: it shows a first-launch dialog or a cached advertisement, then opens the
 * guide or main screen and passes on any deep-link parameters. initData records the window insets
 * and calls handleLaunch. On a first launch, the dialog must be accepted before showAdvertisement
 * runs. showAdvertisement picks the next cached ad image that exists on disk and starts a
 * CountDownListener. The timer's finish and the skip tap both lead through handleDeepLink to
 * navigateToMain, which sets up the push and crash SDKs, starts the next screen and finishes.
 * currentAdIndex, set while picking the image, tells the ad tap which banner was shown.
 */
package com.sollanix.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.WindowInsets
import android.widget.ImageView
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.google.gson.reflect.TypeToken
import com.sollanix.application.bean.BannerBean
import com.sollanix.lylib.base.BaseVmActivity
import com.sollanix.lylib.common.find
import com.noober.background.view.BLTextView
import com.tencent.bugly.crashreport.CrashReport
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.CommonUtils
import app.util.ImageLoader
import app.util2.SharedPrefs
import app.util2.StatusBarHelper
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : BaseVmActivity(), EasyPermissions.PermissionCallbacks {
    companion object {
    }

    public override fun getLayoutId() = R.layout.activity_splash

    /**
     * When a launcher intent reaches a splash that is not the root of its task, the app is already
     * running, so this copy finishes and leaves the existing task in front.
     */
    override fun preInit() {
        super.preInit()
        if (!isTaskRoot &&
            intent != null
        ) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action
            ) {
                finish()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        @Suppress("DEPRECATION")
        StatusBarHelper.setupStatusBar(this)
        // 获取导航栏高度
        window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
            if (SharedPrefs.instance.getInt2("SP_STATUS_HEIGHT", 0) == 0) {
                SharedPrefs.instance.putInt2(
                    "SP_STATUS_HEIGHT",
                    StatusBarHelper.getStatusBarHeight(this)
                )
            }
            // API 30 and up reads the typed navigation-bar insets; older versions fall back to the
            // bottom system-window inset.
            val navigationHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
            SharedPrefs.instance.putInt2(
                "SP_NAVIGATION_HEIGHT",
                navigationHeight
            )
            // The insets are returned unchanged, so normal inset dispatch to child views goes on.
            insets
        }
        // The launch flow starts right away and does not wait for any permission request.
        launchFromIntent()
    }

    /**
     * EasyPermissions calls this again once request code 100 is fully granted. If every permission
     * is already held, it does nothing.
     */
    @AfterPermissionGranted(100)
    private fun doRequestPermission() {
        if (EasyPermissions.hasPermissions(this, *permissions)) {
        } else {
            EasyPermissions.requestPermissions(
                this,
                "请求写入权限",
                100,
                *permissions
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the results to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Holds the position of the banner whose image is on screen. The ad tap reads it so the click
     * matches the picture.
     */
    var currentAdIndex = 0
    /**
     * Rotates ads by starting one past startIndex and wrapping to 0, trying each entry at most
     * once. The file path is the external files directory plus imgPath with every slash replaced
     * by a dot. For example, with 3 ads and a stored index of 2 it tries 0, 1, 2, and with the
     * default -1 it tries 0 first. It returns null when no file exists, and the stored index is
     * then left as it was.
     */
    fun findAdvertisementImage(startIndex: Int, allAdvertisements: List<BannerBean>): String? {
        var startIndex = startIndex
        startIndex++
        for (i in allAdvertisements.indices) {
            // The wrap also covers a stored index that is now past the end because the cached list
            // got shorter.
            if (startIndex >= allAdvertisements.size || startIndex < 0)
            {
                startIndex = 0
            }
            val mImagePath = (getExternalFilesDir("")?.absolutePath
                .toString() + '/'
                    + allAdvertisements[startIndex].imgPath.replace("/", ".", false))
            val file = File(mImagePath)
            if (file.exists()) {
                // The index is saved so the next launch starts with the following ad.
                SharedPrefs.instance.putInt2("SP_ADVERTISEMENT_INDEX", startIndex)
                currentAdIndex = startIndex
                return file.absolutePath
            }
            startIndex++ //如果当前index的图片不存在，去尝试下一个
        }
        return null
    }

    private fun showAdvertisement() {
        // Reached only once the privacy policy is accepted: the map SDKs (location, search) are told
        // so before any of their use, on this start and each later one.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        val advertisementJson =
            SharedPrefs.instance.getStringOrInt("SP_ADVERTISEMENT")
        var allAdvertisements: List<BannerBean>? = null

        // A missing or empty cache means no ad list, and the code goes straight to the short 1 s
        // wait.
        if (!advertisementJson.isNullOrEmpty()) {
            allAdvertisements = GsonUtil.getGson().fromJson(
                advertisementJson,
                BannerListType().type
            )
        }
        val startIndex = SharedPrefs.instance.getInt2("SP_ADVERTISEMENT_INDEX", -1)
        val filePath: String? = if (allAdvertisements.isNullOrEmpty()) null
        else findAdvertisementImage(startIndex, allAdvertisements)

        if (!TextUtils.isEmpty(filePath)) {
            findViewById<ImageView>(R.id.iv_advertisement).visibility = android.view.View.VISIBLE
            findViewById<BLTextView>(R.id.tv_countDown).visibility = android.view.View.VISIBLE
            ImageLoader.loadImage(
                findViewById(R.id.iv_advertisement),
                this@SplashActivity, filePath!!
            )
            // The shown seconds are truncated, so 5100 makes the first tick read 5100/1000 = 5s. A
            // delay of 5000, minus any elapsed time, would show 4s.
            startCountdown(5100L)
            // A skip tap takes the same navigation path as the timer finishing.
            findViewById<BLTextView>(R.id.tv_countDown).find(click = {
                handleDeepLink(intent)
            })
            findViewById<ImageView>(R.id.iv_advertisement).find(click = {
                if (allAdvertisements != null) {
                    // The bounds check keeps currentAdIndex inside the list that was parsed at
                    // this showing.
                    if (!allAdvertisements.isNullOrEmpty() && allAdvertisements.size > currentAdIndex) {
                        val bannerBean = allAdvertisements[currentAdIndex]
                        handleBannerClick(bannerBean)
                    }
                }
            })
        } else {
            findViewById<ImageView>(R.id.iv_advertisement).visibility = android.view.View.GONE
            findViewById<BLTextView>(R.id.tv_countDown).visibility = android.view.View.GONE
            // With no ad, the views are hidden and a plain 1 s delay runs before navigating.
            startCountdown(1000L)
        }
    }

    private fun startCountdown(delay: Long, tick: Long = 1000L) {
        // Cancelling any earlier timer first means a repeated call, such as from onNewIntent,
        // leaves only one countdown able to navigate.
        countDownTimer?.cancel()
        countDownTimer = CountDownListener(delay, tick, this)
        countDownTimer?.start()
    }

    /**
     * 处理 Intent 并导航到目标界面
     */
    private fun handleDeepLink(intent: Intent?) {
        // A VIEW intent with data forwards its URI host as the entity type. The id comes from the
        // "id" query parameter, but for host "topic" it comes from "val". For example, host detail
        // with id=7&companyId=3 gives navigateToMain("detail", "7", "3"). A URI with no host
        // returns without navigating.
        val action = intent?.action
        if (Intent.ACTION_VIEW == action && intent?.data != null) {
            // 处理 Scheme 跳转场景
            val scheme = intent.data?.host
            if (scheme == null) {
                return
            }
            var id = intent.data?.getQueryParameter("id")
            if (scheme == "topic") {
                id = intent.data?.getQueryParameter("val")
            }
            val companyId = intent.data?.getQueryParameter("companyId")
            navigateToMain(scheme, id, companyId)
        } else {
            // 直接跳转到主页面
            navigateToMain()
        }
    }

    private fun navigateToMain(
        entityType: String? = null,
        entityId: String? = null,
        companyId: String? = null
    ) {
        // The push and crash SDKs are set up only here, so they start after the first-launch
        // dialog has been accepted.
        JCoreInterface.setWakeEnable(application, false) // 传 false 禁用唤醒
        // 初始化极光推送
        JPushInterface.init(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        JPushInterface.setDebugMode(false)
        val intent = Intent()
        // First launches go to the guide without clearing the flag. Later launches write false and
        // open MainActivity. Deep-link extras are added only when an id is present.
        if (isFirstIn) {
            intent.setClass(
                this@SplashActivity,
                GuideActivity::class.java
            )
            if (!entityId.isNullOrEmpty()) {
                intent.putExtra("SCHEME_ENTITY_ID", entityId)
                intent.putExtra("SCHEME_COMPANY_ID", companyId)
                intent.putExtra("SCHEME_ENTITY_TYPE", entityType)
            }
            startActivity(intent)

        } else {
            SharedPrefs.instance.putBoolean2(
                "isFirstIn",
                false
            )
            intent.setClass(this@SplashActivity, MainActivity::class.java)
            if (!entityId.isNullOrEmpty()) {
                intent.putExtra("SCHEME_ENTITY_ID", entityId)
                intent.putExtra("SCHEME_COMPANY_ID", companyId)
                intent.putExtra("SCHEME_ENTITY_TYPE", entityType)
            }
            startActivity(intent)
        }
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun handleBannerClick(data: BannerBean) {
        CommonUtils.log("==========$data")
        // The tap does nothing unless the banner has a link type or link content, and in that case
        // the countdown keeps running. Otherwise it opens MainActivity with a fixed entity type
        // and the link fields, bypassing the guide.
        if (!data.linkType.isNullOrEmpty() || !data.linkContent.isNullOrEmpty()) {
            SharedPrefs.instance.putBoolean2(
                "isFirstIn",
                false
            )
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(
                "SCHEME_ENTITY_TYPE",
                "bundle_key_advertisement_click"
            )
            intent.putExtra("BUNDLE_KEY_LINK_TYPE", data.linkType)
            intent.putExtra("BUNDLE_KEY_LINK_CONTENT", data.linkContent)
            startActivity(intent)
            finish()
        }
    }

    /**
     * This is read once when the activity is built, so later writes to the preference do not
     * change this instance's choice.
     */
    private val isFirstIn = SharedPrefs.instance.getBoolean2(
        "isFirstIn",
        true
    )
    private var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA
    )

    /**
     * A denial still goes on with the launch.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        launchFromIntent()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // A grant relaunches only when write storage is among the permissions just granted.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchFromIntent()
        }
    }

    private fun launchFromIntent() {
        handleLaunch(intent)
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Cancelling the timer stops onFinish from navigating after the activity is destroyed. Any
     * open dialog is dismissed as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.dismissDialog()
        countDownTimer?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to this activity runs the launch flow again.
        handleLaunch(intent)
    }

    private fun handleLaunch(intent: Intent?) {
        if (isFirstIn) {
            // Accepting the dialog shows the ad step. Declining finishes the splash without
            // opening any other screen.
            DialogHelper.showFirstLaunchDialog(
                this@SplashActivity,
                {
                    showAdvertisement()
                }, { finish() }
            )
        } else {
            showAdvertisement()
        }
    }

    /**
     * The timer keeps a reference to the activity. Each tick writes the remaining whole seconds
     * into the skip label, and finishing navigates using the activity's current intent.
     */
    class CountDownListener(
        delay: Long,
        tick: Long,
        private val splashActivity: SplashActivity
    ) :
        CountDownTimer(delay, tick) {
        override fun onTick(millisUntilFinished: Long) {
            splashActivity.findViewById<BLTextView>(R.id.tv_countDown)?.text =
                (millisUntilFinished / 1000).toString() + "s｜跳过"
        }

        override fun onFinish() {
            splashActivity.handleDeepLink(splashActivity.intent)
        }
    }

    /**
     * The anonymous subclass keeps the List<BannerBean> type argument at runtime, which Gson needs
     * to build typed elements.
     */
    class BannerListType : TypeToken<List<BannerBean>>()

}
