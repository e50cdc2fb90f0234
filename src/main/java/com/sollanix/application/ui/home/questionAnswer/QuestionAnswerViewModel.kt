/*
 * Drives the question-and-answer screen by calling QuestionAnswerService inside coroutines started
 * with launch and putting each response into a MutableResult for observers. Whether the question
 * list shows recommendations or collected questions depends on loggedIn, which must be set before
 * getQuestionList runs. Answer paging keeps pageIndex between calls. Publishing uploads the images
 * one at a time before posting the answer.
 */
package com.sollanix.application.ui.home.questionAnswer

import androidx.databinding.ObservableField
import api.QuestionAnswerService
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.QuestionListBean
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.ui.detail.answer.AnswerDetailViewModel

open class QuestionAnswerViewModel : AnswerDetailViewModel() {

    var onlyMine: Boolean = false    //是否只看自己的答案
    private var pageIndex: Int = 0
    var questionListResult = MutableResult<QuestionListBean>()
        private set
    val questionItemResult = MutableResult<QuestionItem>()
    val recommendResult: MutableResult<BaseListBean<RecommendListBeanItem>> = MutableResult()
    val answerListResult = MutableResult<BaseListBean<AnswerItem>>()
    val collectAnswerResult= MutableResult<BaseListBean<AnswerBean>>()      //我收藏的答案列表
    val answerItemResult= MutableResult<AnswerItem>()
    val loggedIn: ObservableField<Boolean> = ObservableField<Boolean>().apply { set(false) }
    private val pageSize = 20

    private val apiServiceLazy: Lazy<QuestionAnswerService> = lazy { QuestionAnswerService() }
    private val apiService: QuestionAnswerService
        get() = apiServiceLazy.value

    fun getQuestionList(skipCount: Int) {
        launch {
            // loggedIn starts false, so the recommendation list is fetched until it is set; the !!
            // assumes it is never set to null.
            if (!loggedIn.get()!!) {
                //推荐内容
                recommendResult.value = apiService.recommendList(skipCount)
            } else {
                //收藏的问题列表
                questionListResult.value = apiService.getQuestionCollectList(skipCount)
            }
        }
    }

    fun getCollectAnswerList() {
        launch {
            //收藏的答案列表
            collectAnswerResult.value = apiService.getAnswerCollectList(0)
        }
    }
    fun getAnswerList(id: String, isLoadMore: Boolean? = false) {
        launch {
            // Works on a local copy so a request that throws leaves pageIndex unchanged; a null or
            // false isLoadMore restarts at page 0.
            var nextIndex = pageIndex
            if(isLoadMore == true){
                nextIndex ++
            }else{
                nextIndex = 0
            }
            // The offset counts whole pages, so page index 2 skips 40 answers and fetches the next
            // 20.
            val bean = apiService.answerList(id, onlyMine, nextIndex * pageSize, pageSize)
            pageIndex = nextIndex
            bean.setLoadMore(isLoadMore)
            answerListResult.value = bean
        }
    }

    fun publish(questionId: String,content: String,images: MutableList<String>?,  isAnonymous: Boolean,onPostError: (msg: String?) -> Unit) {
        launchWithErrorCallback({
            // Uploaded names are joined with commas and no trailing comma, so two images give
            // "a,b" and null images give an empty string.
            var image = StringBuilder()
            if (images != null) {
                for (i in images.indices) {
                    // Any failed upload stops the block before publish, and its message reaches
                    // onPostError.
                    val uploadImage = apiService.uploadImage("", images[i]).string()
                    image.append(uploadImage)
                    if (i != images.size - 1) {
                        image.append(",")
                    }
                }
            }
            answerItemResult.value = apiService.publish(questionId, content, image.toString(), isAnonymous)
        }, { error ->
            onPostError(error.errorMessage)
        })
    }

}
