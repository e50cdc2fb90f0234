/*
 * Loads an organization's detail screen data from three lazily created repositories and publishes
 * it through MutableResult, LiveData and ObservableField holders. getOrgBaseInfo turns the base
 * info into display text: a level line, a possibly suffixed address, the name and the approval
 * flag. getContactAll first asks for ethics info, then hands it, or null, to getContact, which
 * fills contactsAllResult. checkIsShowSMO sets loading to true or false depending on two SMO lists
 * and a caller flag.
 */
package com.sollanix.application.ui.org

import android.text.SpannableString
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contacts.OrgContactsRepository
import app.smo.OrgOptimizeRepository
import app.ui.organization.OrgDetailHomeRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.AddressInfo
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.OrgCircleEventBean
import com.sollanix.application.bean.OrgContactsAllBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class OrgDetailHomeViewModel : MyProjectViewModel() {
    val orgDetailResult = MutableResult<OrgDetailBean>()
    val circleEventResult = MutableResult<OrgCircleEventBean>()
    val ethicResult = MutableResult<EthicBean>()
    val contactsAllResult = MutableResult<OrgContactsAllBean>()
    /**
     * getOrgBaseInfo does not touch this; checkIsShowSMO sets it to true when SMO should be shown
     * and to false in every other case, errors included.
     */
    val loading = MutableLiveData<Boolean>()//是否包含smo
    /**
     * getOrgBaseInfo appends one entry for each non-empty address, in the order address, address2,
     * address3, address4, each with its own coordinates.
     */
    val addressInfos = mutableListOf<AddressInfo>()

    var description = ObservableField("")
    var descriptionNoTag = ObservableField("")
    var hospitalLevel = ObservableField("")
    var address = ObservableField("")
    var nameSpannable = ObservableField(SpannableString(""))
    var approved = ObservableField(false)

    private val orgRepo by lazy { OrgDetailHomeRepository() }
    private val contactRepo by lazy { OrgContactsRepository() }
    private val smoRepo by lazy { OrgOptimizeRepository() }


    fun clicks(id: String) {
        launch({
            orgRepo.clickOrgBaseInfo(id)
        })
    }

    //获取机构圈和事件
    fun getCircleWithEvent(id: String) {
        launch({
            val circleEvent = orgRepo.getCircleWithEvent(id)
            circleEventResult.value = circleEvent
            // This runs only after the circle-event request has returned and its value has been
            // published.
            clicks(id)
        })
    }

    //获取相关的人员列表
    fun getContact(bean: EthicBean?, orgId: String) {
        // The handler body is empty, so an exception from either contact request ends the
        // coroutine and contactsAllResult receives no value.
        val exceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        }

        viewModelScope.launch(exceptionHandler) {
            // Each async is awaited at once, so the second request starts only after the first
            // finishes.
            val contact =
                async { contactRepo.getContactsList(orgId, "Studysite") }
            val contactBean = contact.await()

            val studyContact =
                async { contactRepo.getContactsList(orgId, "Studysite", "Ethics") }
            val studyContactBean = studyContact.await()
            // bean is null when getContactAll reached this through its failure block.
            contactsAllResult.value = OrgContactsAllBean(bean, contactBean, studyContactBean)
        }
    }

    //先获取伦理信息，失败时不带伦理信息获取联系人列表
    fun getContactAll(orgId: String) {
        // getContact is reached either with the fetched ethics info or, from the second block,
        // with null.
        launchNotCatchErrorLiveData({
            val info = orgRepo.getEthicInfo(orgId)
            getContact(info, orgId)
        }, {
            getContact(null, orgId)
        })
    }

    //获取机构基本信息
    open fun getOrgBaseInfo(id: String) {
        launch {
            val baseInfo = orgRepo.getOrgBaseInfo(id)
            orgDetailResult.value = baseInfo

            // Each true flag appends its label in a fixed order. For example, level "三级甲等" with
            // drug and device flags gives "三级甲等 · 药物备案 · 器械备案", and an empty level with only the
            // stem-cell flag gives "干细胞备案".
            var levelName = if (!baseInfo.hospitalLevelName.isNullOrEmpty()) baseInfo.hospitalLevelName else ""
            if (baseInfo.isDrugRecorded) {
                levelName = if (levelName.isNotBlank()) "${levelName} · 药物备案" else "药物备案"
            }
            if (baseInfo.isDeviceRecorded) {
                levelName = if (levelName.isNotBlank()) "${levelName} · 器械备案" else "器械备案"
            }
            if (baseInfo.isSomaRecorded) {
                levelName = if (levelName.isNotBlank()) "${levelName} · 体细胞备案" else "体细胞备案"
            }
            if (baseInfo.isStemCellsRecorded) {
                levelName = if (levelName.isNotBlank()) "${levelName} · 干细胞备案" else "干细胞备案"
            }
            if (baseInfo.isSpecialMedicalRecords) {
                levelName = if (levelName.isNotBlank()) "${levelName} · 特医备案" else "特医备案"
            }
            val address = baseInfo.address
            if (!address.isNullOrEmpty()) {
                addressInfos.add(AddressInfo(baseInfo.address, baseInfo.longitude, baseInfo.latitude))
            }
            if (!baseInfo.address2.isNullOrEmpty()) {
                addressInfos.add(AddressInfo(baseInfo.address2, baseInfo.longitude2, baseInfo.latitude2))
            }
            if (!baseInfo.address3.isNullOrEmpty()) {
                addressInfos.add(AddressInfo(baseInfo.address3, baseInfo.longitude3, baseInfo.latitude3))
            }
            if (!baseInfo.address4.isNullOrEmpty()) {
                addressInfos.add(AddressInfo(baseInfo.address4, baseInfo.longitude4, baseInfo.latitude4))
            }
            // Only the first address is shown. For example, if address and address3 are set, the
            // list holds two entries and the text becomes "<address> 更多". If address is empty, it
            // is shown as is, with no suffix.
            var showAddress = address
            if (addressInfos.size > 1 && !address.isNullOrEmpty()) {
                showAddress = "$address 更多"
            }
            description.set(baseInfo.description)
            descriptionNoTag.set(baseInfo.descriptionNoTag)
            hospitalLevel.set(levelName)
            // The qualifier is needed because the local val address shadows the field of the same
            // name.
            this@OrgDetailHomeViewModel.address.set(showAddress)
            approved.set(baseInfo.isApproved)
            nameSpannable.set(SpannableString(baseInfo.name))
            // The block ends with baseInfo as its result value.
            baseInfo
        }
    }

    /**
     * 异常处理
     */
    private class ErrorStateHandler(
        key: CoroutineExceptionHandler.Key,
        val model: OrgDetailHomeViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * postValue is used so the flag can be set from whatever thread the handler runs on; any
         * uncaught failure hides the SMO entry.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.loading.postValue(false)
        }
    }

    /**
     * 是否显示SMO
     */
    fun checkIsShowSMO(orgId: String, isShowNotIdentifiedSMO: Boolean) {
        val exceptionHandler = ErrorStateHandler(CoroutineExceptionHandler, this)
        viewModelScope.launch(exceptionHandler) {
            // Both requests start before either is awaited, so they run at the same time.
            val flowSmo = async {
                smoRepo.getSmoList(orgId, true, "")
            }
            val flowNotSmo = async {
                smoRepo.getSmoList(orgId, false, "")
            }
            try {
                val smoList = flowSmo.await()
                val notSmoList = flowNotSmo.await()

                // If smoList is non-empty, loading is true. If it is empty and
                // isShowNotIdentifiedSMO is false, loading is false. If it is empty and the flag
                // is true, loading is true only when some entry in notSmoList is not shielded.
                if (smoList.isEmpty()) {
                    if (!isShowNotIdentifiedSMO) {
                        loading.postValue(false)
                        return@launch
                    }
                    if (notSmoList.any { !it.isShield }) {
                        loading.postValue(true)
                    } else {
                        loading.postValue(false)
                    }
                } else {
                    loading.postValue(true)
                }
            } catch (e: Exception) {
                // A failure in either await lands here and is shown the same way as "no SMO".
                loading.postValue(false)
            }
        }
    }
}
