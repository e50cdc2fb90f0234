/*
 * Loads and saves an organization's profile sections (base info, contacts, finance, completion
 * percent) through OrgInfoRepository, and publishes each response into its own MutableResult. The
 * four fetches and postInfo run inside launchOnlyResult. The three save methods run inside
 * launchNotCatchErrorLiveData, which also receives the caller's vmError callback. Each image
 * argument is resolved before sending: null becomes an empty string; otherwise the valueIf result
 * is used, or, when that is null, the file is uploaded and the upload response string is used.
 */
package com.sollanix.application.ui.tools.org.info

import network.ApiError
import app.file.MediaUtils
import app.util.valueIf
import app.util2.InputValidators
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.Email
import com.sollanix.application.bean.OfficeAddress
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.OrgInfoContactsBean
import com.sollanix.application.bean.OrgInfoPercentBean
import com.sollanix.application.bean.Tel
import com.sollanix.application.ui.org.OrgDetailHomeViewModel
import org.obrodex.OrgInfoRepository

class OrgInfoViewModel : OrgDetailHomeViewModel() {

    val percentResult = MutableResult<OrgInfoPercentBean>()
    val saveBaseInfoResult = MutableResult<OrgDetailBean>()
    /**
     * Written by both getOrgBaseInfo and postInfo, so observers see whichever response arrived
     * last.
     */
    val baseInfoResult = MutableResult<OrgDetailBean>()
    val contactsResult = MutableResult<OrgInfoContactsBean>()
    val financeResult = MutableResult<OrgDetailBean>()
    val saveBaseInfoStatus = MutableResult<OrgDetailBean>()
    val saveContactsStatus = MutableResult<OrgInfoContactsBean>()
    val saveFinanceStatus = MutableResult<OrgDetailBean>()

    private val api by lazy { OrgInfoRepository() }

    /**
     * Overrides the parent's loader and publishes the response to baseInfoResult of this class.
     */
    override fun getOrgBaseInfo(id: String) {
        launchOnlyResult {
            val bean = api.getOrgBaseInfo(id)
            baseInfoResult.value = bean
        }
    }

    fun getOrgInfoContacts(id: String) {
        launchOnlyResult {
            val bean = api.getOrgInfoContacts(id)
            contactsResult.value = bean
        }
    }

    fun getOrgInfoFinance(id: String) {
        launchOnlyResult {
            val bean = api.getOrgInfoFinance(id)
            financeResult.value = bean
        }
    }

    fun getOrgInfoPercent(id: String) {
        launchOnlyResult {
            val bean = api.getOrgInfoPercent(id)
            percentResult.value = bean
        }
    }

    fun postInfo(
        id: String,
        param: JsonObject,
        logo: String?,
        addressImage: String?,
        wechatImage: String?
    ) {
        launchOnlyResult {
            val logoPath = if (logo == null) {
                ""
            } else {
                // MediaUtils.toLocalPath is evaluated before valueIf runs, even when the upload
                // branch is then taken; the upload happens only if valueIf returns null.
                InputValidators.isUrl(logo).valueIf(MediaUtils.toLocalPath(logo))
                    ?: api.upload(path = logo).string()
            }
            // The key is always set, so a null logo sends an empty string rather than omitting the
            // field.
            param.addProperty("logo", logoPath)

            val officeAddressImgPath = if (addressImage == null) {
                ""
            } else {
                InputValidators.isUrl(addressImage).valueIf(MediaUtils.toLocalPath(addressImage))
                    ?: api.upload(path = addressImage).string()
            }
            param.addProperty("officeAddressImages", officeAddressImgPath)
            val wechatQrCodePath = if (wechatImage == null) {
                ""
            } else {
                InputValidators.isUrl(wechatImage).valueIf(MediaUtils.toLocalPath(wechatImage))
                    ?: api.upload(path = wechatImage).string()
            }
            param.addProperty("officialAccountQRCode", wechatQrCodePath)

            // addProperty changes param in place, so the caller's JsonObject also holds the three
            // resolved image keys after this runs.
            val bean = api.postInfo(id, param)
            baseInfoResult.value = bean
        }
    }


    /**基本信息保存*/
    fun saveOrgBaseInfo(
        id: String, logo: String?, wechat: String?,
        param: JsonObject, vmError: (ApiError) -> Unit
    ) {
        // The logo and wechat images are resolved one after the other, both before the save
        // request.
        launchNotCatchErrorLiveData({
            val logoPath = if (logo == null) {
                ""
            } else {
                InputValidators.isUrl(logo).valueIf(MediaUtils.toLocalPath(logo))
                    ?: api.upload(path = logo).string()
            }
            val wechatPath = if (wechat == null) {
                ""
            } else {
                InputValidators.isUrl(wechat).valueIf(MediaUtils.toLocalPath(wechat))
                    ?: api.upload(path = wechat).string()
            }
            param.addProperty("logo", logoPath)
            param.addProperty("officialAccountQRCode", wechatPath)
            // Only the logo and official account QR code keys are written here; unlike postInfo,
            // no office address image key is set.
            saveBaseInfoStatus.value =
                api.saveOrgBaseInfo(id, param)
        }, vmError)
    }

    /**联系方式保存*/
    fun saveOrgInfoContacts(
        id: String, tels: List<Tel>, emails: List<Email>, addresses: List<OfficeAddress>,
        receptionTime: String, vmError: (ApiError) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // Each OfficeAddress in the caller's list is changed in place, so afterwards its
            // imagePath holds the resolved value; for example, a null path becomes "".
            addresses.forEach { item ->
                val path = item.imagePath
                item.imagePath = when {
                    path.isNullOrEmpty() -> ""
                    // Only paths that are not web URLs are uploaded. Every other non-empty
                    // path goes through toLocalPath.
                    !InputValidators.isUrl(path) -> {
                        // 上传图片
                        api.upload(path = path).string()
                    }
                    else -> MediaUtils.toLocalPath(path)
                }
            }

            // Contacts are sent only after the loop has resolved every address image.
            saveContactsStatus.value =
                api.saveOrgInfoContacts(id, tels, emails, addresses, receptionTime)
        }, vmError)
    }

    /**财务信息保存*/
    fun saveOrgInfoFinance(
        id: String, invoiceName: String?, invoiceBank: String?,
        invoiceBankAccount: String?, paymentRequirements: String?, vmError: (ApiError) -> Unit
    ) {
        launchNotCatchErrorLiveData({
            // The nullable finance fields go straight to the repository, with no image handling.
            saveFinanceStatus.value = api.saveOrgInfoFinance(
                id, invoiceName, invoiceBank,
                invoiceBankAccount, paymentRequirements
            )
        }, vmError)

    }
}
