/*
 * Backs a circle screen: it loads circle detail, records a click, joins or quits the circle, and
 * picks which list to show. Each public method starts a coroutine that calls a repository and
 * publishes the result to a MutableResult the UI can observe. Loading the detail triggers the
 * click count only after the detail arrives.
 */
package com.sollanix.application.ui.org.circle

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.common.CommonViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.meldera.OrgQuestionsRepository
import com.sollanix.application.ui.org.circle.OrgOrgCircleRepository as OrgCircleRepository

class OrgCircleViewModel : CommonViewModel() {

    private val circleRepo by lazy {
        OrgCircleRepository()
    }
    val orgCircle = MutableResult<OrgCircleBean>()
    val joinResult = MutableResult<SubmitResBean>()
    val quitResult = MutableResult<SubmitResBean>()
    val joined = MutableResult<Boolean>()

    private val questionRepo by lazy { OrgQuestionsRepository() }
    /**
     * This is a second, separate instance of the same repository type as circleRepo.
     */
    private val discussRepo by lazy { OrgCircleRepository() }
    /**
     * Holds 2 when there are no discussions but some questions, and 1 otherwise, including after
     * any failure.
     */
    val listState = MutableResult<Int>()


    /**
     * 添加圈子点击量
     * @param id 圈子id
     */
    fun addCircleClick(id: String) {
        launchWithErrorCallback({
            circleRepo.addCircleClick(id)
        }, {
            Log.e(
                "OrgCircleViewModel",
                "addCircleClick: =====${it.errorCode}--${it.errorMessage}"
            )
        })
    }


    fun getDiscussAndQuestion(orgId: String) {
        viewModelScope.launch(exceptionHandler) {
            // Both first-page requests of size 10 start concurrently before either is awaited.
            val discussValue = async { discussRepo.getCircleRecommendList(orgId, "", 0, 10) }
            val questionValue = async { questionRepo.getQuestions(orgId, 0, 10) }
            try {
                val discussions = discussValue.await()
                val questions = questionValue.await()
                // For example, 0 discussions and 3 questions give 2, while 0 and 0 give 1.
                if (discussions.items.isEmpty() && questions.items.isNotEmpty()) {
                    listState.value = 2
                } else {
                    listState.value = 1
                }
            } catch (e: Throwable) {
                listState.value = 1
            }
        }
    }

    /**
     * 加载圈子详情
     * @param id 圈子id
     */
    fun getOrgCircleDetail(id: String) {
        launch {
            val bean = circleRepo.getOrgCircleDetail(id)
            orgCircle.value = bean
            // Runs only if the detail call returned, and a failure here is only logged.
            addCircleClick(id)
        }
    }

    /**
     * 加入圈子
     * @param circleId 圈子id
     * @param isAfterJoin 是否在加入圈子后，立即执行操作
     */
    fun joinCircle(circleId: String, isAfterJoin: Boolean = false) {
        launchWithErrorCallback({
            joinResult.value = circleRepo.joinCircle(circleId)
            // Set after joinResult, and only if joinCircle returned without failing.
            joined.value = isAfterJoin
        }, {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    fun quitCircle(circleId: String) {
        launchWithErrorCallback({
            quitResult.value = circleRepo.quitCircle(circleId)

        }, { ToastUtils.showToast(it.errorMessage) })
    }


    /**
     * Initialised during construction, so it is ready before any method can launch.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listState.value = 1
        }

    }


}
