/*
 * Holds the profile screen's observable state: the user's info, their activity statistics and
 * their circle list, each published through its own MutableResult. User info comes either from a
 * JSON copy under the "userInfo" preference key or from the repository. A repository fetch also
 * rewrites that cached JSON and the "isCertification" flag. Every network call is keyed by the
 * "userId" preference and skipped when that value is null or empty.
 */
package com.sollanix.application.ui.mine

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.MineCircleListBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserStatisticsBean
import com.sollanix.application.ui.home.follow.FollowViewModel
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import mine.MineRepository

open class MineViewModel : FollowViewModel() {
    // 用户信息
    val userInfoResult = MutableResult<UserInfoBean>()

    // 用户动态统计信息
    val userStatisticsResult = MutableResult<UserStatisticsBean>()

    val repository: MineRepository by lazy {
        MineRepository()
    }

    val mineCircleResult = MutableResult<MineCircleListBean>()

    fun getMineCircleList() {
        launch {
            mineCircleResult.value = repository.getMineCircleList()
        }
    }

    /**
     * Only an empty or missing cache triggers a fetch. If the cached JSON parses to null, nothing
     * is posted and nothing is fetched.
     */
    fun loadCachedUserInfo() {
        val cachedUserInfo = SharedPrefs.getStringOrInt("userInfo")
        if (cachedUserInfo.isNullOrEmpty()) {
            getSelfIdentityInfo()
        } else {
            val userInfoBean = JsonUtils.fromJson(cachedUserInfo, UserInfoBean::class.java)
            if (userInfoBean != null) {
                userInfoResult.value = userInfoBean
            }
        }
    }

    /**
     * Nothing runs, and onError is not called, when no userId is stored.
     */
    fun getSelfIdentityInfo(
        isJustCert: Boolean = false,
        onError: ((Int?) -> Unit)? = null
    ) {
        val userId = SharedPrefs.getStringOrInt("userId")
        if (userId.isNullOrEmpty().not()) {
            launchWithErrorCallback({
                val bean = repository.getUserInfo(userId!!)
                // The certification flag and cached JSON are refreshed before the isJustCert
                // check, so a just-cert call still updates both. If JSON conversion gives null, an
                // empty string is stored.
                SharedPrefs.putBoolean2("isCertification", bean.isCertificated)
                SharedPrefs.removeKey("userInfo")
                val jsonStr = JsonUtils.toJson(bean)
                SharedPrefs.putString2("userInfo", jsonStr ?: "")
                // With isJustCert set, no result is posted and statistics are not requested.
                if(!isJustCert){
                    userInfoResult.value = bean
                    userStatisticsResult.value = repository.getUserStatistics(userId)
                }
            }, {
                if(!isJustCert){
                    // For error code -101 the cached JSON is posted instead of a toast. That value
                    // can be null when nothing is cached.
                    if(it.errorCode == -101){
                        val userInfo = SharedPrefs.getStringOrInt("userInfo")
                        userInfoResult.value = JsonUtils.fromJson(userInfo, UserInfoBean::class.java)
                    }else{
                        ToastUtils.showToast(it.errorMessage)
                    }
                }
                // Runs on every failure, whatever isJustCert is.
                onError?.invoke(it.errorCode)
            })
        }
    }

    fun getUserStatistics() {
        val userId = SharedPrefs.getStringOrInt("userId")
        if (userId.isNullOrEmpty().not()) {
            launchWithErrorCallback({
                userStatisticsResult.value = repository.getUserStatistics(userId!!)
            }, {

            })
        }
    }
}
