/*
 * Hosts the app's main screen and ties several app-wide behaviours to it: bottom padding for the
 * navigation bar, the upgrade prompt, a clock-mismatch warning, routing of push and scheme
 * intents, and login/logout housekeeping. Most coordination goes through EventBus. The activity
 * registers in onCreate and unregisters in onDestroy, reacts to logout, login, manual-upgrade and
 * navigation events, and posts AppSchemeEvent, AppBannerEvent and JpushActivityIdEvent for the
 * main page to handle. Every upgrade check goes through SettingViewModel, and its LiveData result
 * drives both the upgrade popup and the date popup.
 */
package com.sollanix.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import app.api.RetrofitClient
import app.binding.AppState
import app.file.SoftKeyboardHelper
import app.popup.TimeErrorPopup
import app.popup.UpgradePopup
import app.util2.FileUtils
import app.util2.JsonUtils
import app.util2.KeyboardUtils
import app.util2.RomUtils
import app.util2.SharedPrefs
import app.util2.StatusBarHelper
import app.util.CommonUtils
import app.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.sollanix.application.AppService
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.JpushReceiverBean
import com.sollanix.application.bean.JpushReceiverDataBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.AppBannerEvent
import com.sollanix.application.bean.event.AppSchemeEvent
import com.sollanix.application.bean.event.CheckUpgradeEvent
import com.sollanix.application.bean.event.JpushActivityIdEvent
import com.sollanix.application.bean.event.JpushBindEvent
import com.sollanix.application.bean.event.NavigationChangedEvent
import com.sollanix.application.bean.event.RefreshDetailEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.mine.setting.SettingViewModel
import com.sollanix.lylib.base.BaseActivity
import com.sollanix.main.jpush.JPushReceiver
import com.sollanix.main.jpush.JPushViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import kotlin.math.abs
import kotlin.properties.Delegates

class MainActivity : BaseActivity() {

    /**
     * Inflated with no parent. It serves as the content view, the target of every padding change,
     * the queue for posted events and the anchor for the upgrade popup.
     */
    private val rootView by lazy {
        layoutInflater.inflate(R.layout.activity_main, null)
    }

    /**
     * Stays null until onCreate sets it to false. Automatic checks (start-up, clock change) leave
     * it false, and only CheckUpgradeEvent sets it to true, so the "already latest" toast appears
     * only after a manual check.
     */
    private var upgradeFlag: Boolean? = null // 是否由手动检查更新触发
    /**
     * Stays null until the keyboard has been shown once. Until then, the keyboard-hidden branch
     * never restores the bottom padding.
     */
    private var keyboardShown: Boolean? = null // 软键盘是否弹出过
    var dateTipPopup: TimeErrorPopup? = null // 日期错误提示
    private var upgradePopup: UpgradePopup? = null // 更新提示

    /**
     * Backed by a notNull delegate, so reading it before onCreate assigns it throws
     * IllegalStateException.
     */
    private var navigationHeight by Delegates.notNull<Int>() // 底部导航栏高度

    private val settingViewModel: SettingViewModel = SettingViewModel()
    private val jpushViewModel: JPushViewModel = JPushViewModel()
    private val commonViewModel: CommonViewModel = CommonViewModel()

    lateinit var timeChangeReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        StatusBarHelper.setStatusBar(this, true, false)

        navigationHeight = SharedPrefs.getInt("SP_NAVIGATION_HEIGHT", 0)
        // A stored height above 200 is halved: 240 becomes 120, while 200 stays 200. The default
        // of 0 means no bottom padding is ever added.
        if (navigationHeight > 200) {
            navigationHeight /= 2
        }
        CommonUtils.logDebug(AppState.showGuide)

        // The guide flag is consumed once. This creation gets the navigation padding and resets
        // the flag, so later creations start with zero padding.
        if (AppState.showGuide) {
            rootView.setPadding(0, 0, 0, navigationHeight)
            AppState.showGuide = false
        } else {
            rootView.setPadding(0, 0, 0, 0)
        }
        SoftKeyboardHelper.Util.attachToActivity(this, true)
        EventBus.getDefault().register(this)

        // 日期错误提示弹窗
        dateTipPopup = TimeErrorPopup(this) {
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        // Runs for every upgrade result. When no update is needed, it only toasts after a manual
        // check. Otherwise the popup is built once and afterwards reused, with its URL, version,
        // text and cancel visibility replaced by the newest result.
        settingViewModel.getUpgradeResult().observe(this, Observer {
            if (!it.isNeedUpdate) { // 不需要更新
                if (upgradeFlag == true) {
                    ToastUtils.show(this, "您已是最新版本")
                }
            } else {
                if (upgradePopup == null) {
                    upgradePopup = UpgradePopup(
                            this,
                            it.downUrl,
                            it.version,
                            it.remark,
                            it.isMandatoryUpdate
                    ) {
                        // The install action installs the downloaded update file when the app may
                        // install packages; otherwise it opens the system page for granting that
                        // permission.
                        if (canInstallPackages()) {
                            FileUtils.installApk(this, FileUtils.getUpdateApkFile(this))
                        } else {
                            openInstallSourceSettings()
                        }
                    }
                } else {
                    upgradePopup?.setUrl(it.downUrl)
                    upgradePopup?.setVersion(it.version)
                    upgradePopup?.setContent(it.remark)
                    upgradePopup?.setCancelHidden(it.isMandatoryUpdate)
                }
                // When the popup is already on screen the date popup is refreshed and the
                // observer returns without showing the popup again.
                if (upgradePopup?.isShowing == true) {
                    refreshDatePopup()
                    return@Observer
                }
                // Reached only when the popup exists and is not already showing; it is centred
                // over rootView.
                upgradePopup?.showAtLocation(rootView, Gravity.CENTER, 0, 0)
            }
            // The date popup is re-evaluated after every upgrade result, so the clock check
            // follows each response.
            refreshDatePopup()

        })

        // Set before the start-up check so that the automatic result never toasts.
        upgradeFlag = false
        timeChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // When the system clock changes, the upgrade request is repeated. Its result
                // re-runs refreshDatePopup, so the date popup hides once the user corrects the
                // date.
                upgradeFlag = false
                settingViewModel.getUpgradeVersion(this@MainActivity, {})
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        // This registration is undone in onDestroy; the two must stay paired.
        registerReceiver(timeChangeReceiver, filter)

        settingViewModel.getUpgradeVersion(this) {}
        // 省份列表存入本地，供排行榜的地区筛选读取
        commonViewModel.insertProvince()

        // Handled after this start-up's pending work, as handleSchemeIntent posts its events, so the
        // main page, which subscribes once its view exists, receives a cold start's notification.
        rootView.post { handleJpushIntent(intent) }

        // Example: with navigationHeight 120, showing the keyboard sets the padding to 0, and
        // hiding it restores 120. Restoring happens only while the padding is 0, the height is
        // positive and the keyboard has been shown at least once.
        KeyboardUtils.KeyboardOps.addKeyboardVisibilityListener(this) { isVisible ->
            if (isVisible) { // 键盘弹出时 隐藏底部导航栏
                keyboardShown = true
                rootView.setPadding(0, 0, 0, 0)
            } else {
                if (rootView.paddingBottom == 0 && navigationHeight > 0 && keyboardShown != null) {
                    // 键盘隐藏 底部导航没有展示
                    rootView.setPadding(0, 0, 0, navigationHeight)
                }
            }
        }

        handleSchemeIntent(intent)
    }

    override fun onDestroy() {
        // The popup is dismissed and the receiver and EventBus registration are released before
        // the activity is torn down.
        upgradePopup?.dismiss()
        unregisterReceiver(timeChangeReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOut(event: UnbindJpushEvent) {
        // Logout unbinds push and removes the stored session keys. The group id is overwritten
        // with an empty string rather than removed. The two posted events let other subscribers
        // refresh, and the in-memory like and extras caches are cleared.
        jpushViewModel.unbind()
        SharedPrefs.removeKey("token")
        SharedPrefs.removeKey("userId")
        SharedPrefs.removeKey("userInfo")
        SharedPrefs.putString("bundle_college_invite_group_id", "")
        EventBus.getDefault().post(TokenResultBean())
        EventBus.getDefault().post(RefreshDetailEvent())
        AppState.likeStates.clear()
        AppState.likeResults.clear()
        AppState.extras.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: JpushBindEvent) {
        // After login, the detail refresh is posted first, then push is bound. The service starts
        // only for an active user, and the token-expiry handler is registered again.
        EventBus.getDefault().post(RefreshDetailEvent())
        jpushViewModel.bind(this)

        if (commonViewModel.isUserActive()) {
            startAppService()
        }
        registerTokenExpiredHandler()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity handles the new intent directly. Unlike the cold-start path in
        // onCreate, the push handler is not posted, because the view already exists.
        handleJpushIntent(intent)
        handleSchemeIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super drops everything super saved as well. On recreation,
        // savedInstanceState is therefore non-null but empty.
        outState.clear()
    }

    override fun onStart() {
        super.onStart()
        // The handler is registered again each time the activity becomes visible, as well as after
        // every login.
        registerTokenExpiredHandler()
    }

    // 广播当前用户是否活跃
    override fun onStop() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The broadcast action reports whether the user is active, using one action for active and
        // another for inactive.
        if (commonViewModel.isUserActive()) {
            intent.action = "com.sollanix.application"
        } else {
            intent.action = "com.sollanix.application.stop"
        }
        sendBroadcast(intent)
        super.onStop()
    }

    private fun handleSchemeIntent(intent: Intent?) {
        intent?.let {
            val entityId = it.getStringExtra("SCHEME_ENTITY_ID")
            val companyId = it.getStringExtra("SCHEME_COMPANY_ID")
            val entityType = it.getStringExtra("SCHEME_ENTITY_TYPE")
            val linkType = it.getStringExtra("BUNDLE_KEY_LINK_TYPE")
            val linkContent = it.getStringExtra("BUNDLE_KEY_LINK_CONTENT")
            CommonUtils.logDebug("=========entityType:::$entityType----entityId:::$entityId")
            // A missing entity type means the intent carries no scheme and nothing is posted. For
            // a non-advertisement type, both the id and the type must be non-empty: type "x" with
            // id "" returns without posting.
            if (entityType != null) {
                // An advertisement click carries link extras instead of an entity id and is routed
                // separately.
                // Posted after this start-up's pending work, so the main page, which subscribes
                // once its view exists, is there to receive it on a cold start.
                if (entityType == "bundle_key_advertisement_click") {
                    // The link extras may be null; they are passed on unchanged.
                    rootView.post { EventBus.getDefault().post(AppBannerEvent(linkType, linkContent)) }
                } else if (entityId.isNullOrEmpty() || entityType.isEmpty()) {
                    return
                } else {
                    rootView.post { EventBus.getDefault().post(AppSchemeEvent(entityId, entityType, companyId)) }
                }
            }
        }
    }

    private fun handleJpushIntent(intent: Intent?) {
        intent?.let {
            // First pass: plain extras carrying businessType and businessDataId. The JSON pass
            // below runs as well, so a single intent can post JpushActivityIdEvent from both
            // passes.
            it.extras?.let { bundle ->
                CommonUtils.logDebug(bundle)
                val businessType = bundle.getString("businessType").orEmpty()
                if (businessType.isNotEmpty()) {
                    val businessDataId = bundle.getString("businessDataId")
                    CommonUtils.logDebug("businessType=${businessType}  businessDataId=${businessDataId}")
                    if (businessType == "EventStarted") {
                        businessDataId?.let { id ->
                            EventBus.getDefault().post(JpushActivityIdEvent(id))
                        }
                    }
                }
            }
            // 华为/鸿蒙机型从 data 读取推送数据，其他机型从 extras 读取
            val jpushData = if (RomUtils.isHarmonyOs() || RomUtils.isEmui()) {
                intent.data?.toString()
            } else {
                intent.extras?.getString("JMessageExtra").orEmpty()
            }.run {
                // An empty payload, or the literal text "null", falls back to the message held by
                // JPushReceiver. On Huawei and Harmony devices, a missing intent.data gives null,
                // which takes the same fallback.
                if (isNullOrEmpty() || this == "null") {
                    JPushReceiver.msgString
                } else {
                    this
                }
            }
            CommonUtils.logDebug(jpushData)
            // This is a substring test on the raw text, not a JSON check. It selects which bean
            // shape is parsed.
            if (jpushData != null && jpushData.contains("n_extras")) {
                // 业务数据位于 n_extras 中
                JsonUtils.fromJson<JpushReceiverDataBean<ActivityBean>>(
                        jpushData,
                        object : TypeToken<JpushReceiverDataBean<ActivityBean>>() {}.type
                )?.let { bean ->
                    val dataId = bean.n_extras.businessDataId
                    val businessType = bean.n_extras.businessType
                    // Only the "EventStarted" business type with a non-null data id is forwarded.
                    if (dataId != null && businessType == "EventStarted") {
                        EventBus.getDefault().post(JpushActivityIdEvent(dataId))
                    }
                }
            } else {
                // 业务数据位于顶层
                JsonUtils.fromJson<JpushReceiverBean<ActivityBean>>(
                        jpushData,
                        object : TypeToken<JpushReceiverBean<ActivityBean>>() {}.type
                )?.let { bean ->
                    val dataId = bean.businessDataId
                    val businessType = bean.businessType
                    if (dataId != null && businessType == "EventStarted") {
                        EventBus.getDefault().post(JpushActivityIdEvent(dataId))
                    }
                }
            }
            // 处理并消费完通知后将其清除
            JPushReceiver.msgString = ""
        }
    }

    // 本地时间与服务器时间相差超过一天时提示用户修改日期
    private fun refreshDatePopup() {
        // The threshold is 86,400,000 ms, which fits in an Int. A server time 2 days ahead gives
        // 172,800,000, so the popup is shown; a difference of 1 hour dismisses it.
        if (abs(RetrofitClient.instance.getCurrentTime() - System.currentTimeMillis()) > (1000 * 60 * 60 * 24)) {
            dateTipPopup?.showAtLocation(
                    window.decorView,
                    Gravity.CENTER,
                    0,
                    0
            )
        } else {
            dateTipPopup?.dismiss()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun canInstallPackages(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageManager.canRequestPackageInstalls()
        } else {
            // canRequestPackageInstalls only exists from API 26; older versions have no per-app
            // install permission, so installing is allowed.
            true
        }
    }

    /**
     * Below API 26 this does nothing. canInstallPackages already returns true there, so this is
     * only reached on API 26 and later.
     */
    private fun openInstallSourceSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val packageURI = Uri.parse("package:$packageName")
            startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: CheckUpgradeEvent) {
        // Marks the check as manual so that an up-to-date result is toasted. The callback's
        // argument is shown as a toast.
        upgradeFlag = true
        settingViewModel.getUpgradeVersion(this, {
            ToastUtils.show(this, it)
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPadding(event: NavigationChangedEvent) {
        // Restores the navigation padding unconditionally, whatever the keyboard state.
        rootView.setPadding(0, 0, 0, navigationHeight)
    }

    private fun startAppService() {
        // Starts the service only if it is not already running. From API 26 on, it is started as a
        // foreground service.
        if (!SoftKeyboardHelper.Util.isServiceRunning(this, AppService::class.java.name)) {
            val intent = Intent(this, AppService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    private fun registerTokenExpiredHandler() {
        // The callback receives a code. Codes 401 and 423 remove the same session keys as logout,
        // but push stays bound and no events are posted.
        settingViewModel.updateIP { code ->
            if (code == 401 || code == 423) {
                SharedPrefs.removeKey("token")
                SharedPrefs.removeKey("userId")
                SharedPrefs.removeKey("userInfo")
            }
        }
    }

}
