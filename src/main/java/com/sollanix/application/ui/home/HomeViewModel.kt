/*
 * Holds three observable results for a home screen (banners, hot words and a topic result), each
 * filled by a repository call run inside a base-class launch helper. Callers start a load method
 * and observe the matching getter; the repository is created on first use.
 */
package com.sollanix.application.ui.home

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.bean.HomeTopicResult
import com.sollanix.application.bean.HotWordsResultBean
import com.sollanix.lylib.base.BaseViewModel
import home.HomeRepository

class HomeViewModel : BaseViewModel() {

    private val hotWords = MutableResult<HotWordsResultBean>()
    private val banners = MutableResult<List<BannerBean>>()
    private val homeTopic = MutableResult<HomeTopicResult>()
    fun loadBanners(terminalType: Int) {
        launch {
            // The local banners hides the field of the same name, so the result is written through
            // getBanners().
            val banners = repository.getBanners(terminalType)
            getBanners().value = banners
        }
    }

    fun getBanners(): MutableResult<List<BannerBean>> {
        return banners
    }

    fun loadHotWords() {
        launch {
            val bean = repository.getHots()
            getHotWords().value = bean
        }
    }

    fun getHotWords(): MutableResult<HotWordsResultBean> {
        return hotWords
    }


    private val repository by lazy {
        HomeRepository()
    }

    /**
     * homeTopic is set only when isShowJobSearch returns; the second lambda passed to
     * launchNotCatchErrorLiveData runs the caller's onError.
     */
    fun checkJobSearch(onError:()->Unit) {
        launchNotCatchErrorLiveData({
            homeTopic.value = repository.isShowJobSearch()
        },{
            onError()
        })
    }

    fun getHomeTopic(): MutableResult<HomeTopicResult> {
        return homeTopic
    }
}
