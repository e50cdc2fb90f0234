/*
 * Runs repository calls for SMO lists, counts and edits through BaseViewModel's launch helpers,
 * and publishes each outcome to its own MutableResult for the UI to observe. Edit calls take an
 * optional error callback, while the read calls have no per-call error hook. Both list loaders
 * call the same repository method with a different shield flag but write to separate results.
 */
package com.sollanix.application.ui.tools.org.smo

import app.smo.OrgOptimizeRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError

open class OrgOptimizeViewModel : BaseViewModel() {

    val smoListResult = MutableResult<List<SmoBean>>()

    val shieldListResult = MutableResult<List<SmoBean>>()

    val moveUpResult = MutableResult<SubmitResBean>()

    val moveDownResult = MutableResult<SubmitResBean>()

    val deleteResult = MutableResult<SubmitResBean>()

    val moveResult = MutableResult<SubmitResBean>()

    val smoCountResult = MutableResult<SmoCountBean>()

    /**
     * Built on first use and then reused by every request.
     */
    private val repository by lazy {
        OrgOptimizeRepository()
    }

    fun moveSmo(requestList: List<String>,onError: ((ApiError) -> Unit)?) {
        // onError is nullable, so the wrapper forwards an ApiError only when the caller supplied a
        // callback.
        launchWithErrorCallback(
            block = { moveResult.value = repository.moveSmos(requestList) },
            onError = { error -> onError?.invoke(error) }
        )
    }

    fun moveUpSmo(id: String,onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback(
            block = { moveUpResult.value = repository.moveUpSmo(id) },
            onError = { error -> onError?.invoke(error) }
        )
    }

    fun deleteSmo(id: String,onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback(
            block = { deleteResult.value = repository.deleteSmo(id) },
            onError = { error -> onError?.invoke(error) }
        )
    }

    /**
     * This bulk overload and the single-id delete both publish into deleteResult, so an observer
     * cannot tell which one produced a value.
     */
    fun deleteSmo(requestList: List<String>,onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback(
            block = { deleteResult.value = repository.deleteSmos(requestList) },
            onError = { error -> onError?.invoke(error) }
        )
    }

    /**
     * The count goes to smoCountResult, with no error callback.
     */
    fun getSmoCount(studysiteId: String, name: String) {
        launch {
            smoCountResult.value = repository.getSmoCount(studysiteId, name)
        }
    }

    /**
     * isShield defaults to false, and isAffirm is an extra filter that the shield list never
     * passes.
     */
    fun getSmoList(
        studysiteId: String,
        isPreferred: Boolean? = null,
        companyName: String,
        isShield: Boolean? = false,
        isAffirm: Boolean? = null
    ) {
        launch {
            smoListResult.value =
                repository.getSmoList(studysiteId, isPreferred, companyName, isShield, isAffirm)
        }
    }

    /**
     * Uses the same query as getSmoList but defaults isShield to true, so both lists can be held
     * at once.
     */
    fun getSmoShieldList(
        studysiteId: String,
        isPreferred: Boolean? = null,
        companyName: String,
        isShield: Boolean? = true
    ) {
        launch {
            shieldListResult.value =
                repository.getSmoList(studysiteId, isPreferred, companyName, isShield)
        }
    }

    /**
     * Mirrors moveUpSmo, but publishes to moveDownResult instead.
     */
    fun moveDownSmo(id: String,onError: ((ApiError) -> Unit)?) {
        launchWithErrorCallback(
            block = { moveDownResult.value = repository.moveDownSmo(id) },
            onError = { error -> onError?.invoke(error) }
        )
    }

}
