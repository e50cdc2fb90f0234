/*
 * Holds the results of the shield and affirm settings calls for observers. Each public method runs
 * one repository call through launchWithErrorCallback and stores the returned SubmitResBean in the
 * matching MutableResult. On failure, only the error's errorMessage text reaches the caller's
 * onPostError. The repository is created lazily, on the first call that needs it.
 */
package com.sollanix.application.ui.tools.org.smo

import app.smo.NoIdentifitionRepository as NoIdentificationRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SubmitResBean

class NoIdentifitionViewModel : OrgOptimizeViewModel() {

    private val noIdentificationRepository by lazy { NoIdentificationRepository() }

    /**
     * Receives the reply from setIsShowNoIdentificationSmo, which is a write, not a status query.
     */
    val isShowResult = MutableResult<SubmitResBean>()
    val submitResult = MutableResult<SubmitResBean>()

    //屏蔽未识别机构
    val shieldResult = MutableResult<SubmitResBean>()

    //获取屏蔽状态
    val shieldStatusResult = MutableResult<SubmitResBean>()

    //机构认定
    val affirmResult = MutableResult<SubmitResBean>()


    /**
     * 获取是否开启屏蔽未识别的SMO的状态
     */
    fun getShieldStatus(studysiteId: String, onPostError: (String) -> Unit) {
        // The status is delivered only through shieldStatusResult, because this method returns
        // nothing, so callers must observe that result.
        launchWithErrorCallback(block = {
            shieldStatusResult.value = noIdentificationRepository.getShieldStatus(studysiteId)
        }, { onPostError.invoke(it.errorMessage) })
    }


    /**
     * 配置是否开启屏蔽未识别的SMO
     */
    fun setIsShowNoIdentificationSmo(
        studysiteId: String,
        isShow: Boolean,
        onPostError: (String) -> Unit
    ) {
        launchWithErrorCallback(block = {
            isShowResult.value =
                noIdentificationRepository.setIsShowNoIdentificationSmo(studysiteId, isShow)

        }, { onPostError.invoke(it.errorMessage) })
    }

    /**
     * 屏蔽/解除屏蔽某个未识别的SMO
     */
    fun setShieldNoIdentificationSmo(
        id: String,
        isShield: Boolean,
        onPostError: (String) -> Unit
    ) {
        launchWithErrorCallback(block = {
            shieldResult.value = noIdentificationRepository.setShieldNoIdentificationSmo(id, isShield)
        }, { onPostError.invoke(it.errorMessage) })
    }


    /**
     * 机构认定/取消机构认定
     * @param isShield true 认定机构，false 取消认定机构
     */
    fun setStudysiteAffirm(
        id: String,
        isShield: Boolean,
        onPostError: (String) -> Unit
    ) {
        // The assignment runs only after the repository returns, so a failed call leaves
        // affirmResult unchanged and only onPostError learns of it.
        launchWithErrorCallback(
            block = {
                affirmResult.value = noIdentificationRepository.setStudysiteAffirm(id, isShield)
            }, { onPostError.invoke(it.errorMessage) }
        )
    }
}
