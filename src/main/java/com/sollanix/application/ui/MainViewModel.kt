package com.sollanix.application.ui

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.ui.mine.MineViewModel
import home.HomeRepository
import app.util2.SharedPrefs

class MainViewModel : MineViewModel() {
    private val banners = MutableResult<List<BannerBean>>()

    private val homeRepo by lazy {
        HomeRepository()
    }

    fun getHomeRepository(): HomeRepository {
        return homeRepo
    }

    /**
     * Fetches banners for the given terminal type inside launch and publishes the response through
     * getBanners, so observers see the new list.
     */
    fun loadBanners(terminalType: Int) {
        launch {
            val response = getHomeRepository().getBanners(terminalType)
            getBanners().setValue(response)
        }
    }

    fun getBanners(): MutableResult<List<BannerBean>> {
        return banners
    }

    /**
     * Posted only when the stored account turns out to be disabled; MainFragment ends the process
     * on any value.
     */
    val enableUserResult = MutableResult<Boolean>()

    /**
     * Checks whether the signed-in account is still enabled (disableType 0). Nothing is requested
     * without a stored userId, and a failed request posts nothing.
     */
    fun enableUser() {
        val userId = SharedPrefs.getStringOrInt("userId")
        if (userId.isNullOrEmpty()) return
        launchWithErrorCallback({
            if (repository.getUserInfo(userId).disableType != 0) {
                enableUserResult.value = false
            }
        }, {})
    }
}
