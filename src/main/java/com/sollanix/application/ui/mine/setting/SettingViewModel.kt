/*
 * Settings-screen view model that reports the user's IP through SettingRepository, fetches upgrade
 * info into an observable result, and builds version labels from the package manager. Both network
 * calls run inside launchWithErrorCallback blocks, and their failures reach an optional callback
 * as an error code or message. A per-user timestamp in SharedPrefs, keyed by userId plus a suffix,
 * tracks the once-per-day IP report.
 */
package com.sollanix.application.ui.mine.setting

import android.content.Context
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.VersionBean
import com.sollanix.im.chat.ChatViewModel
import app.setting.SettingRepository
import app.util2.DateUtils
import app.util2.SharedPrefs

open class SettingViewModel: ChatViewModel() {
    /**
     * Holds the latest upgrade response, which callers observe through getUpgradeResult.
     */
    private val upgradeVersion = MutableResult<VersionBean>()
    private val apiService: SettingRepository by lazy {
        SettingRepository()
    }

    // Reports the user's IP at most once per day and yields the stored token.
    fun updateIP(onError: ((Int) -> Unit)? = null) {
        launchWithErrorCallback(block = {
            val token = SharedPrefs.getStringOrInt("token")
            if (token == null) {
                // Without a token the block ends early with null and makes no request.
                return@launchWithErrorCallback null
            }
            val userId = SharedPrefs.getStringOrInt("userId")
            if (userId == null) {
                // Without a userId there is no key for the timestamp, so the request is skipped
                // but the token is still returned.
                return@launchWithErrorCallback token
            }
            val lastUpdateTime = SharedPrefs.getStringOrInt(userId + "_USER_IP_TIME")
            val currentTime = DateUtils.formatMillisCst(System.currentTimeMillis())
            if (
                !DateUtils.isSameDay(
                    lastUpdateTime,
                    currentTime
                ) &&
                SharedPrefs.getStringOrInt("token") != null
            ) {
                // Reached only when the stored time falls on a different day from now. The
                // timestamp is written only on success, so a failed report is tried again on the
                // next call.
                val updateResult = apiService.updateIp("Bearer $token")
                if (updateResult.success == true) {
                    SharedPrefs.putString2(
                        userId + "_USER_IP_TIME",
                        DateUtils.formatMillisCst(System.currentTimeMillis())
                    )
                }
            }
            token
        }, onError = {
            onError?.invoke(it.errorCode)
        })
    }

    fun getUpgradeResult(): MutableResult<VersionBean> {
        return upgradeVersion
    }

    fun getUpgradeVersion(context: Context, onError: ((String) -> Unit)?) {
        launchWithErrorCallback({
            // If package info is unavailable, the block returns and leaves the result unchanged.
            val versionName = context.packageManager?.getPackageInfo(context.packageName, 0)
                ?.versionCode ?: return@launchWithErrorCallback
            getUpgradeResult().value = apiService.getUpgradeVersion(versionName)
        }, onError = {
            onError?.invoke(it.errorMessage)
        })
    }

    fun getAppVersionName(context: Context): String {
        return "${context.resources.getString(R.string.app_name)} version ${
            context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        }"
    }

    /**
     * For example, versionName 1.2 gives "V1.2".
     */
    fun getVersionName(context: Context): String {
        return "V${context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName}"
    }
}
