/*
 * Backs a user's home page by fetching the profile, whether this user was already complained about
 * and a paged list of the user's contents, and by submitting complaints. Each request runs inside
 * the inherited launch helpers, and each reply is published through a MutableResult field for
 * observers. ObservableField values such as currentType and totalCount are set along the way for
 * data binding, while page holds paging state across getUserContents calls.
 */
package com.sollanix.application.ui.user

import androidx.databinding.ObservableField
import app.file.MediaUtils
import app.userhome.UserHomeRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ComplainResultBean
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.UserDetailResBean
import com.sollanix.application.ui.home.recommend.RecommendViewModel
import network.ApiError

class UserHomePageViewModel : RecommendViewModel() {
    private val apiService by lazy { UserHomeRepository() }
    val userDetailResult = MutableResult<UserDetailResBean>()
    val userContentsResult = MutableResult<BaseListBean<RecommendListBeanItem>>()
    /**
     * Index of the last page loaded, so a request's offset is page * pageSize.
     */
    var page = 0
    val pageSize = 20

    val complaintStateResult = MutableResult<Boolean>()
    val userComplainResult = MutableResult<ComplainResultBean>()
    
    val complaintEnabled = ObservableField<Boolean>(true)
    
    // 当前选择的内容类型
    val currentType = ObservableField<Int>(-1)
    
    // 内容总数
    val totalCount = ObservableField<Int>(0)

    // 是否是当前登录用户自己的主页
    val isSelf = ObservableField<Boolean>(false)

    fun getUserInfo(userId: String) {
        launch {
            userDetailResult.value = apiService.getUserDetail(userId)
        }
    }


    //设置用户投诉
    fun setUserComplaint(
        userId: String,
        complaintUserReason: Int,
        complaintContent: String,
        coverImage: String?,
        onPostError: (String) -> Unit
    ) {
        // Any failure in this block reaches the caller only through onPostError, with the error's
        // message.
        launchWithErrorCallback({
            val jsonObject = JsonObject().apply {
                addProperty("userId", userId)
                addProperty("complaintUserReason", complaintUserReason)
                addProperty("complaintContent", complaintContent)
                // A null or empty image sends an empty complaintImgs array. A value starting with
                // "http" is resolved as a remote URL. Any other value is taken as a local file
                // path, uploaded first, and the upload's body text is sent instead.
                if (coverImage.isNullOrEmpty()) {
                    add("complaintImgs", JsonArray())
                } else {
                    val checked = if (coverImage.startsWith("http")) {
                        MediaUtils.resolveMediaUrl(coverImage)
                    } else {
                        apiService.upload(filePath = coverImage).string()
                    }
                    add("complaintImgs", JsonArray().apply { add(checked) })
                }

            }
            
            // The complaint is posted only after any upload above has returned.
            userComplainResult.value = apiService.postUserComplaint(jsonObject)
        }, onError = { err: ApiError ->
            onPostError.invoke(err.errorMessage)
        })
    }


    /**
     * 查看是否投诉过此用户
     */
    fun getUserComplaintState(userId: String) {
        launch {
            // Only the success flag of the reply is kept.
            complaintStateResult.value = apiService.getUserComplaintState(userId).success
        }
    }

    /**
     * 加载用户内容
     */
    fun getUserContents(userId: String, type: Int? = null, sorting: String? = null, isLoadMore: Boolean = false) {
        launch {
            // The next page is worked out before the request is built, so a load-more asks for the
            // next page and any other call restarts from page 0; it is kept only once the request succeeds.
            val nextPage = if (isLoadMore) {
                page + 1
            } else {
                0
            }
            // A null type is stored as -1, the same as the initial value.
            currentType.set(type ?: -1)
            
            // For example, a load-more with page 2 gives nextPage 3, offset 60 and 20 items, while
            // a fresh load uses offset 0.
            val result = apiService.getUserContents(userId, type, sorting, nextPage * pageSize, pageSize)
            page = nextPage
            result.loadMore = isLoadMore
            // 更新总数
            totalCount.set(result.totalCount)
            userContentsResult.value = result
        }
    }

}
