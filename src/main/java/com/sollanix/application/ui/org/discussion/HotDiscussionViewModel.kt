/*
 * Holds the state for a circle's discussion screen: the recommended topic list, the vote info, a
 * flag for a blocked vote, and a selected position for data binding. Loading the list replaces it,
 * and both loading and submitting a vote write to the same voteInfo result, so one observer gets
 * both. Only a submit error with code 555 sets voteBlocked.
 */
package com.sollanix.application.ui.org.discussion

import androidx.databinding.ObservableField
import app.util.CommonUtils
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.DynamicListBean
import com.sollanix.application.bean.VoteBean
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.org.circle.OrgOrgCircleRepository as OrgCircleRepository

class HotDiscussionViewModel : CommonViewModel() {

    //推荐话题
    var recommendList = MutableResult<DynamicListBean>()

    val repository by lazy {
        OrgCircleRepository()
    }

    //投票信息
    val voteInfo = MutableResult<VoteBean>()

    //提交投票返回错误码 555 时置为 true
    val voteBlocked = MutableResult<Boolean>()
    /**
     * Starts at -1, set in init, which is the same starting value VoteAdapter uses for its own
     * selectedPosition.
     */
    val selectedPosition = ObservableField<Int>()

    init {
        // 使用 set() 方法设置初始值
        selectedPosition.set(-1)
    }

    /**
     *  获取圈子推荐话题列表
     *  @param circleId            社群Id
     *  @param circleBlockName     社群版块Name
     *  @param skipCount           跳过条数
     *  @param maxResultCount      最大条数
     */
    fun loadCircleRecommendList(circleId: String, circleBlockName: String, skipCount: Int, maxResultCount: Int = 10) {
        launch {
            // Each call replaces the whole value, so a caller paging with skipCount gets only that
            // page and must join pages itself.
            recommendList.value = repository.getCircleRecommendList(circleId, circleBlockName, skipCount, maxResultCount)
        }
    }

    /**
     *  获取圈子投票信息
     *  @param circleId      社群Id
     */
    fun loadCircleVoteInfo(circleId: String) {
        launchNotCatchErrorLiveData({
            voteInfo.value = repository.getCircleVoteInfo(circleId)
        }, {
            CommonUtils.logError("==================${it.errorMessage}")
        })
    }

    /**
     *  提交投票
     */
    fun submitVote(requestBody: JsonObject) {
        launchNotCatchErrorLiveData({
            // The submit response overwrites the vote info loaded earlier, so observers of
            // voteInfo redraw with the counts after voting.
            voteInfo.value = repository.voteSubmit(requestBody)
        }, {
            // Only code 555 sets voteBlocked, and nothing here sets it back to false. The toast
            // below shows for every error, including 555.
            if (it.errorCode == 555) {
                voteBlocked.value = true
            }
            ToastUtils.showToast(it.errorMessage)
        })
    }
}
