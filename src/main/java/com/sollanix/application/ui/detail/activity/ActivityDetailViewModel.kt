/*
 * Loads one activity's detail, copies its fields into observable fields for binding, and lets the
 * user delete the activity or toggle registration. Registration uses subscribe, unSubscribe and
 * subscribeInfoResult inherited from ActivityHistoriesViewModel, and toggleSubscribe does nothing
 * until getActivityDetail has stored a result in activityResult.
 */
package com.sollanix.application.ui.detail.activity

import activity.ActivityRepository
import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.ui.activity.ActivityHistoriesViewModel
import app.bean.AddressBean
import app.activity.MyActivityRepository
import retrofit2.Response

class ActivityDetailViewModel : ActivityHistoriesViewModel() {
    private val repository: ActivityRepository by lazy {
        ActivityRepository()
    }

    private val myActivityRepository: MyActivityRepository by lazy {
        MyActivityRepository()
    }

    val activityResult = MutableResult<ActivityBean>()
    val deleteResult = MutableResult<Response<*>>()
    /**
     * On failure the error's errorCode is handed to onError; on success each display field is set
     * from the fetched result, with null values showing as "null" inside the composed strings.
     */
    fun getActivityDetail(eventId: String, onError: (Int) -> Unit) {
        launchWithErrorCallback(tryBlock = {
            val result = repository.getActivityDetail(eventId)
            activityResult.value = result
            title.set(activityResult.value?.name)
            description.set(activityResult.value?.description)
            timeText.set("${activityResult.value?.startTime}~${activityResult.value?.endTime}")
            if (result.isShowSpeaker){
                // speakerInfo changes only when the speaker is shown and known, so otherwise it
                // keeps its earlier value.
                if (activityResult.value !=null && activityResult.value?.speaker!=null){
                    speakerInfo.set("主讲人：${activityResult.value?.speaker}（${activityResult.value?.speakersOrganization}）")

                }
            }
            costText.set(if (result.isNeedToPay) "${activityResult.value?.cost}元" else "免费")
            state.set(result.state)
            onlineFlag.set(result.isOnline)
            address.set(result.location + if (result.address.isNullOrEmpty()) "" else result.address)
            onlineLink.set(result.onlineLink)
            val longitude = result.longitude
            if (longitude != null) {
                // The map point is replaced only when a longitude exists, and latitude is then
                // assumed present.
                mapLocation.set(
                    AddressBean(
                        result.location,
                        longitude = longitude, latitude = result.latitude!!
                    )
                )
            }
            val flag = if (result.myRegistration != null) {
                // Registered means the user has their own registration or the activity lists any
                // registrations.
                true
            } else {
                !result.eventRegistrations.isNullOrEmpty()
            }
            registeredFlag.set(flag)

        }, errorCallback = {
            onError.invoke(it.errorCode)
        })
    }

    fun delete(id: String) {
        launch {
            // deleteResult carries the raw Retrofit response for the caller to inspect.
            deleteResult.value = myActivityRepository.delete(id)
        }
    }

    fun toggleSubscribe() {
        val activity = activityResult.value
        if (activity != null) {
            if (registeredFlag.get() == true) {
                // Cancel by the activity's own registration, falling back to the current subscription
                val registrations = activity.eventRegistrations
                // Takes the user's registration id first, then the first listed registration, then
                // the current subscription's id.
                val registrationId = activity.myRegistration?.id
                    ?: (if (registrations.isNullOrEmpty()) null else registrations.first().id)
                    ?: subscribeInfoResult.value?.id
                // With no id found nothing is sent and the flag stays true.
                if (registrationId != null) {
                    unSubscribe(registrationId)
                    // The flag flips right after the request is issued, without waiting for its
                    // outcome.
                    registeredFlag.set(false)
                }
            } else {
                subscribe(activity.id!!)
                registeredFlag.set(true)
            }
        }
    }


    val title = ObservableField<String>("")
    val speakerInfo = ObservableField<String>("")
    val timeText = ObservableField<String>("")
    val costText = ObservableField<String>("")
    val state = ObservableField(2)
    val description = ObservableField<String>("")
    val onlineFlag = ObservableField(true)
    val address = ObservableField<String>("")
    val mapLocation = ObservableField(AddressBean())
    val onlineLink = ObservableField("")
    val registeredFlag = ObservableField(false)

}
