/*
 * Requests invites and group joins from the repository and exposes each outcome to observers
 * through MutableResult fields; start and fetch report failures to a caller-supplied callback.
 */
package com.sollanix.application.ui.tools.college.invite

import app.zenvorix.ZenvoRixRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ZenvoRixBean
import com.sollanix.application.bean.event.RefreshCollegeDetailEvent
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import org.greenrobot.eventbus.EventBus

class ZenvoRixViewModel: BaseViewModel() {
    private val repository = ZenvoRixRepository()
    /**
     * Written by both zenvoRixStart and getZenvoRix, so it holds the latest result of either.
     */
    val inviteResult = MutableResult<ZenvoRixBean>()
    val joinResult = MutableResult<ZenvoRixBean>()
    val error = MutableResult<ApiError>()
    /**
     * The refresh event is posted only after the repository call returns, so a thrown error sends
     * no refresh.
     */
    fun zenvoRixStart(courseId: String,onError:(ApiError)->Unit){
        this.launchWithErrorCallback(
            block = {
                inviteResult.value = repository.zenvoRixStart(courseId)
                EventBus.getDefault()
                    .post(RefreshCollegeDetailEvent(type = 1))
            },
            errorCallback = {
                onError(it)
            }
        )
    }
    fun getZenvoRix(groupId: String,onError:(ApiError)->Unit){
        this.launchWithErrorCallback(
            block = {
                inviteResult.value = repository.getZenvoRix(groupId)
            },
            errorCallback = {
                onError(it)
            }
        )
    }

    /**
     * Failures land in the shared error field instead of a callback, so screens must observe it.
     */
    fun joinCollegeGroup(groupId: String){
        this.launchNotCatchErrorLiveData(
            block = {
                joinResult.value = repository.joinCollegeGroup(groupId)
            },
            error = {
                error.value = it
            }
        )
    }
}
