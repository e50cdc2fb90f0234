/*
 * Shared social actions that screens inherit or reuse: follow, like, comment, complain, collect,
 * remark, recommendations, media upload, daily activation reporting and province caching. Each
 * public method starts a coroutine through one of the BaseViewModel launch helpers and calls the
 * lazily built CommonRepository. It then publishes the outcome into one of the MutableResult
 * fields, a caller-supplied LiveData or a callback. The chosen helper and its error lambda decide
 * how failures surface: some methods show a toast, some forward the ApiError, and some pass no
 * handler. The only mutable state shared across calls is the comment paging counter.
 */
package com.sollanix.application.common

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ArticleRecommend
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollectItem
import com.sollanix.application.bean.CommentItem
import com.sollanix.application.bean.CommentResultBean
import com.sollanix.application.bean.ComplainResultBean
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.FocusOnListResultBean
import com.sollanix.application.bean.FocusOnResultBean
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.LikeListResultBean
import com.sollanix.application.bean.LikeResBean
import com.sollanix.application.bean.OtherBaseRecommend
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.QARecommend
import com.sollanix.application.bean.RemarkResultBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.lylib.base.BaseViewModel
import app.binding.CommonRepository
import app.editor.UploadResBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ToastUtils
import app.util2.DateUtils
import app.util2.SharedPrefs
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import db.BoxStoreHolder
import network.ApiError
import retrofit2.Call
import retrofit2.Response
import upload.UploadCallback
import upload.uploadWithProgress

open class CommonViewModel: BaseViewModel() {

    /**
     * Implements Function0 so the object itself can be handed to lazy; the repository is therefore
     * created on the first use of apiService, not when the view model is constructed.
     */
    private object ApiServiceFactory : Function0<CommonRepository> {
        override fun invoke(): CommonRepository = CommonRepository()
    }
    private val apiService by lazy(ApiServiceFactory)

    /**
     * Zero-based page number used only by getCommentList. The request offset is pageIndex *
     * pageSize, so page 2 starts at item 40.
     */
    private var pageIndex = 0
    private val pageSize = 20

    val booleanResult = MutableResult<Boolean>()

    /**
     * Toggles follow state for one list item. The request goes out first and the map entry is
     * replaced by an updated copy only afterwards. If the call throws, the stored item and the row
     * stay as they were. The block's value is the original, unmodified entry.
     */
    fun focusOnOrNot2(position: Int, id: String, iFocusLikeData: IFocusLikeData) {
        launch {
            val adapter = iFocusLikeData.getAdapter()
            val focusLikeMap = iFocusLikeData.getFocusLikeMapData()
            // An id missing from the map ends the coroutine without any request.
            val focusLikeData = focusLikeMap[id] ?: return@launch null
            // Works on a copy so the object the adapter currently shows is never mutated; the map
            // receives a new instance instead.
            val focusObj = focusLikeData.copy()
            if (!focusObj.isAttention) {
                // The !! throws when the entry has no id, so no request is sent in that case.
                apiService.focusOn(focusObj.id!!, focusObj.foucusType)
                // Without an adapter the server is still updated, but the map keeps the old state
                // and no row is refreshed.
                if (adapter != null) {
                    focusObj.isAttention = true
                    focusLikeMap[id] = focusObj
                    adapter.notifyItemChanged(position)
                }
            } else {
                apiService.cancelFocusOn(focusObj.id!!, focusObj.foucusType)
                if (adapter != null) {
                    focusObj.isAttention = false
                    focusLikeMap[id] = focusObj
                    adapter.notifyItemChanged(position)
                }
            }
            focusLikeData
        }
    }

    /** Same as [thumbsUporNot2], under the name the screens call. */
    fun thumbsUpOrNot2(position: Int, id: String, iFocusLikeData: IFocusLikeData) =
        thumbsUporNot2(position, id, iFocusLikeData)

    /**
     * Same flow as focusOnOrNot2 but for likes. It also moves starCount locally, for example 7
     * becomes 8 on like and 8 goes back to 7 on unlike, rather than reading a count from the
     * server.
     */
    fun thumbsUporNot2(position: Int, id: String, iFocusLikeData: IFocusLikeData) {
        launch {
            val adapter = iFocusLikeData.getAdapter()
            val focusLikeMap = iFocusLikeData.getFocusLikeMapData()
            val focusLikeData = focusLikeMap[id] ?: return@launch null
            val focusObj = focusLikeData.copy()
            if (!focusObj.isReaction) {
                apiService.like(focusObj.id!!, focusObj.likeType)
                if (adapter != null) {
                    focusObj.isReaction = true
                    focusObj.starCount = focusObj.starCount + 1
                    focusLikeMap[id] = focusObj
                    adapter.notifyItemChanged(position)
                }
            } else {
                apiService.delLike(focusObj.id!!, focusObj.likeType)
                if (adapter != null) {
                    focusObj.isReaction = false
                    focusObj.starCount = focusObj.starCount - 1
                    focusLikeMap[id] = focusObj
                    adapter.notifyItemChanged(position)
                }
            }
            focusLikeData
        }
    }

    /**
     * Reports the user as active at most once per day. When isUserActive is false it returns
     * before the request, and neither callback runs. onSuccess receives the server's success flag,
     * which may be null. Request errors reach onError only as an error code.
     */
    fun updateActivation(onSuccess: (Boolean?) -> Unit, onError: ((Int) -> Unit)?) {
        launchWithErrorCallback({
            val canActive = isUserActive()
            if (!canActive) return@launchWithErrorCallback

            val userId = SharedPrefs.getStringMultiProcess("userId")
            // The stored token is sent as a bearer authorization value.
            val response = apiService.updateActivation("Bearer " + SharedPrefs.getStringMultiProcess("token"))
            if (response.success == true) {
                // The date is saved only on success, so a failed or false response leaves
                // isUserActive true and the next call retries.
                val time = DateUtils.formatMillisCst(System.currentTimeMillis())
                SharedPrefs.putStringMultiProcess("${userId}_USER_ACTIVE_TIME", time)
            }
            onSuccess.invoke(response.success)
        }, { onError?.invoke(it.errorCode) })
    }

    // True when logged in and the activation has not been reported today yet
    fun isUserActive(): Boolean {
        val token = SharedPrefs.getStringMultiProcess("token")
        val userId = SharedPrefs.getStringMultiProcess("userId")
        // The key includes the user id, so each account on the device keeps its own last-report
        // time.
        val time = SharedPrefs.getStringMultiProcess("${userId}_USER_ACTIVE_TIME")
        val timeNow = DateUtils.formatMillisCst(System.currentTimeMillis())
        return token.isNullOrEmpty().not() &&
                userId.isNullOrEmpty().not() &&
                !DateUtils.isSameDay(time, timeNow)
    }

    /**
     * Reads the media's pixel size, then uploads it with progress reported through liveData.
     * Values 0 to 100 are progress. -1 means failure. A final 100 carries the response body text
     * plus width and height. Images are decoded from the file; anything else is treated as video,
     * and a frame is taken from it.
     */
    fun uploadContentPhoto(path: String, liveData: MutableLiveData<UploadResBean>) {
        launch {
            // 根据路径获取图片宽高
            val bitmap = if (MediaUtils.isImage(path)) {
                BitmapFactory.decodeFile(path)
            } else {
                MediaMetadataRetriever().let { retriever ->
                    try {
                        retriever.setDataSource(path)
                        retriever.getFrameAtTime()
                    } finally {
                        // Released in finally so the retriever is freed even when the source
                        // cannot be opened.
                        retriever.release()
                    }
                }
            }
            // A failed decode gives a null bitmap, so the upload still runs with width and height
            // 0.
            val mWidth = bitmap?.width ?: 0
            val mHeight = bitmap?.height ?: 0
            // Only the dimensions are needed, so the bitmap's pixel memory is freed before the
            // upload begins.
            bitmap?.recycle()
            val uploadCallback = object : UploadCallback<ResponseBody>() {
                override fun onProgress(contentLength: Long, bytesWritten: Long) {
                    // For example, 512 of 2048 bytes written gives 25, which toInt truncates to a
                    // whole percent.
                    val progress = bytesWritten * 1.0f / contentLength * 100
                    // LiveData.value may only be set on the main thread, and the callbacks are not
                    // guaranteed to run there, so every update is posted to Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main){
                        liveData.value = UploadResBean(progress.toInt())
                    }
                }

                override fun handleSuccess(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A non-2xx HTTP status is reported the same way as a network failure, as -1.
                    if (!response.isSuccessful) {
                        GlobalScope.launch(Dispatchers.Main) {
                            liveData.value = UploadResBean(-1)
                        }
                        return
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        liveData.value =
                            UploadResBean(100, response.body()?.string(), mWidth, mHeight)
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    GlobalScope.launch(Dispatchers.Main) {
                        liveData.value = UploadResBean(-1)
                    }
                }
            }
            apiService.uploadWithProgress(path = path, callback = uploadCallback)
        }
    }

    val cancelFocusOnResult = MutableResult<String>()

    /**
     * On success it publishes the entity id so observers can tell which item was unfollowed. On
     * error it shows the message and closes any dialog shown through DialogHelper.
     */
    fun cancelFocusOn(entityId: String, entityType: String) {
        launchNotCatchErrorLiveData({
            apiService.cancelFocusOn(entityId, entityType)
            cancelFocusOnResult.value = entityId
        }, {
            ToastUtils.showToast(it.errorMessage)
            DialogHelper.dismiss()
        })
    }

    val complainResult = MutableResult<ComplainResultBean>()

    /**
     * Publishes the repository result. The success toast appears only when that result is
     * non-null.
     */
    fun comlpaint(
        entityId: String,
        entityType: String,
        entityCreatorId: String,
        complaintContent: String,
        complaintImgs: ArrayList<String> = arrayListOf()
    ) {
        launchNotCatchErrorLiveData({
            complainResult.value =
                apiService.complaint(entityId, entityType, entityCreatorId, complaintContent, complaintImgs)
            complainResult.value?.also {
                ToastUtils.showToast("投诉提交成功！")
            }
        }, {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    val commentResult = MutableResult<CommentResultBean>()

    fun comment(
        entityId: String?,
        entityType: String?,
        content: String,
        repliedCommentId: String?,
        onError: ((ApiError) -> Unit)? = null
    ){
        // A null entityId ends silently with nothing published. A null entityType throws at the !!
        // after that check. The result is published even when null, but the success toast is shown
        // only for a non-null one.
        launchNotCatchErrorLiveData({
            val id = entityId ?: return@launchNotCatchErrorLiveData
            val result =
                apiService.comment(id, entityType!!, content, repliedCommentId)
            if(result != null) ToastUtils.showToast("评论成功")
            commentResult.value =  result
        }, { onError?.invoke(it) })
    }

    val commentListResult = MutableResult<BaseListBean<CommentItem>>()

    /**
     * Loads one page of comments. A fresh load resets to page 0, and a load-more moves to the next
     * page. If the request throws, the increment is undone before rethrowing. If a load-more
     * returns no items, the page is undone as well. For example, with pageIndex 1 a load-more asks
     * for offset 40; an empty reply sets pageIndex back to 1, so the next attempt asks for the
     * same page.
     */
    fun getCommentList(
        entityId: String,
        entityType: String,
        isLoadMore: Boolean = false
    ){
        launch {
            if(isLoadMore){
                pageIndex++
            }else{
                pageIndex = 0
            }
            val result = try {
                apiService.getCommentList(entityId, entityType, pageIndex * pageSize, pageSize)
            } catch (e: Throwable) {
                if(isLoadMore) pageIndex--
                throw e
            }
            // Tagging the result lets observers append a load-more page instead of replacing the
            // list.
            result.isLoadMore = isLoadMore
            if(result.isLoadMore == true && result.items.isEmpty()){
                pageIndex--
            }
            commentListResult.value = result
        }
    }

    val deleteCommentResult = MutableResult<String>()

    /**
     * Publishes the repository's return value. When a LiveData is supplied, it then signals
     * completion with true.
     */
    fun delComment(commentId: String, liveData: MutableLiveData<Any>? = null){
        launchNotCatchErrorLiveData({
            deleteCommentResult.value = apiService.delComment(commentId)
            liveData?.value = true
        }, {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    val likeResult = MutableResult<LikeResBean>()

    /**
     * The new count is computed locally as currentCount + 1 and is not taken from the server.
     */
    fun like(entityId: String, entityType: String, currentCount: Int, onError: ((ApiError) -> Unit)?){
        launchNotCatchErrorLiveData({
            apiService.like(entityId, entityType)
            likeResult.value = LikeResBean(entityId, true, currentCount + 1)
        }, { onError?.invoke(it) })
    }

    val likeListResult = MutableResult<LikeListResultBean>()

    /**
     * Posts to cancelLikeResult, not likeResult, with the count lowered by one, so observers must
     * watch both fields to follow like state.
     */
    fun delLike(entityId: String, entityType: String, currentCount: Int, onError: ((ApiError) -> Unit)?) {
        launchNotCatchErrorLiveData({
            apiService.delLike(entityId, entityType)
            cancelLikeResult.value = LikeResBean(entityId, false, currentCount - 1)
        }, { onError?.invoke(it) })
    }

    val cancelLikeResult = MutableResult<LikeResBean>()

    val collectResult = MutableResult<CollectItem>()

    /**
     * Publishes the created collect item. Errors only show a toast.
     */
    fun doCollect(
        entityId: String,
        entityType: String,
        entityChildId: String,
        entityCreatorId: String,
        entityObj: String
    ) {
        launchNotCatchErrorLiveData({
            collectResult.value =
                apiService.collect(entityId, entityType, entityChildId, entityCreatorId, entityObj)
        }, {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * Uses the plain launch helper with no error lambda, so there is no toast here. On success it
     * publishes the entity id.
     */
    fun cancelCollect(entityId: String, entityType: String, entityChildId: String) {
        launch {
            apiService.delCollect(entityId, entityType, entityChildId)
            cancelCollectResult.value = entityId
        }
    }

    val cancelCollectResult = MutableResult<String>()

    val dynamicRecommendResult = MutableResult<List<OtherBaseRecommend<DynamicItem>>>()

    /**
     * Errors go straight to the caller's vmError handler.
     */
    fun dynamicRecommend(dynamicId: String, vmError: (ApiError) -> Unit) {
        launchWithErrorCallback({
            dynamicRecommendResult.value = apiService.dynamicRecommend(dynamicId)
        }, vmError)
    }

    val qaRecommendResult = MutableResult<QARecommend>()

    fun qaRecommend(answerId: String) {
        launch {
            qaRecommendResult.value = apiService.qaRecommend(answerId)
        }
    }

    val articleRecommendResult = MutableResult<List<ArticleRecommend>>()

    val focusOnResult = MutableResult<FocusOnResultBean>()

    /**
     * Error handling matches cancelFocusOn: the message is toasted and any open dialog is
     * dismissed.
     */
    fun focusOn(entityId: String, entityType: String){
        launchNotCatchErrorLiveData({
            focusOnResult.value = apiService.focusOn(entityId, entityType)
        }, {
            ToastUtils.showToast(it.errorMessage)
            DialogHelper.dismiss()
        })
    }

    val focusOnListResult = MutableResult<FocusOnListResultBean>()
    fun focusOnList(entityType: String, entityIds: List<String>, vmError: (ApiError) -> Unit){
        launchNotCatchErrorLiveData({
            // The repository takes the id list first and the type second, the reverse of this
            // method's parameters.
            focusOnListResult.value = apiService.focusOnList(entityIds, entityType)
        }, vmError)
    }

    val remarkResult = MutableResult<RemarkResultBean>()

    fun remarkNickName(entityId: String, entityType: String, remark: String){
        launchNotCatchErrorLiveData({
            remarkResult.value = apiService.setRemarkNickName(entityId, entityType, remark)
        }, {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * Downloads province codes only when the local box is empty, so the data is fetched once per
     * local database and never refreshed here.
     */
    fun insertProvince(){
        launch {
            val boxStore = BoxStoreHolder.boxStore
            val provinceBox = boxStore.boxFor(ProvinceCodeBean::class.java)
            if(provinceBox.isEmpty) provinceBox.put(apiService.getProvinceCode())
        }
    }

    val topicListResult = MutableResult<BaseListBean<TopicBean>>()
    /**
     * Always requests the first five topics (offset 0). Null filters are passed through as given.
     */
    fun getPinTopics(topicName: String? = null, topicGroups: Int? = null){
        launch {
            topicListResult.value = apiService.getTopics(topicName, topicGroups, 0, 5)
        }
    }
}
