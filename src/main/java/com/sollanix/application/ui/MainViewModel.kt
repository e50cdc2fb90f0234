package com.sollanix.application.ui

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.ui.mine.MineViewModel
import home.HomeRepository

class MainViewModel : MineViewModel() {
    private val banners = MutableResult<List<BannerBean>>()

    private val repository2 by lazy {
        HomeRepository()
    }

    fun getRepository3(): HomeRepository {
        return repository2
    }

    /**
     * Fetches banners for the given terminal type inside launch and publishes the response through
     * getBanners, so observers see the new list.
     */
    fun loadBanners(terminalType: Int) {
        launch {
            val response = getRepository3().getBanners(terminalType)
            getBanners().setValue(response)
        }
    }

    fun getBanners(): MutableResult<List<BannerBean>> {
        return banners
    }
}
