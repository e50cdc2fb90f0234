/*
 * Runs the ethic meeting requests for the screen and posts each response into an observable
 * result. Calculation requests send a study site id and its rules to the repository. The add
 * result and the remove result go into separate holders. postEthic first turns each chosen image
 * into a URL, uploading local files, writes both URLs into the request body, then submits it.
 */
package com.sollanix.application.ui.tools.org.ethic

import app.ethic.EthicMeetingRepository
import app.util.CommonUtils
import app.util2.InputValidators
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CalculationEthicResBean
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.StudysiteEcRule
import com.sollanix.application.ui.org.ethic.OrgEthicViewModel
import network.ApiError
import app.file.MediaUtils

class EthicMeetingViewModel : OrgEthicViewModel() {
    /**
     * Receives the calculation for rules being added; removals go to removeCalculationResult, so
     * observers can tell the two apart.
     */
    val addCalculationResult = MutableResult<CalculationEthicResBean>()

    val removeCalculationResult = MutableResult<CalculationEthicResBean>()

    val ethicBeanResult2 = MutableResult<EthicBean>()

    val ethicResult2 = MutableResult<EthicBean>()

    /**
     * Created on first use and then shared by all requests from this view model.
     */
    private val repository by lazy {
        EthicMeetingRepository()
    }

    fun calculationEthicMeetings(
        studysiteId: String,
        addEthicalRules: List<StudysiteEcRule>,
    ) {
        launchRequest {
            val res = repository.calculateEthicMeetings(studysiteId, addEthicalRules)
            addCalculationResult.setValue(res)
        }
    }

    fun calculationRemoveEthicMeetings(
        studysiteId: String,
        addEthicalRules: List<StudysiteEcRule>,
        vmError: (ApiError) -> Unit,
    ) {
        // Unlike the add path, failures here go to the caller's vmError callback instead of the
        // default handling in launchRequest.
        launchRequestWithError({
            val res = repository.calculateEthicMeetings(studysiteId, addEthicalRules)
            removeCalculationResult.setValue(res)
        }, vmError)
    }

    /**
     * 上传伦理
     */
    fun postEthic(
        id: String,
        param: JsonObject,
        addressImage: String?,
        wechatImage: String?
    ) {
        launchRequest {
            var ethicsAddressImages = ""
            // A null address image still sends the property as an empty string. A URL is formatted
            // and sent as is. Any other value is treated as a file path, and the upload response
            // body becomes the value.
            if (addressImage != null) {
                // 不能直接使用时先上传地址图片
                ethicsAddressImages = CommonUtils.takeIfTrue(
                    InputValidators.isUrl(addressImage),
                    MediaUtils.formatImageUrl(addressImage)
                ) ?: repository.uploadFile(filePath = addressImage).string()
            }
            // Both images are resolved one after another before postEthic, so the body always
            // carries final URLs rather than local paths.
            param.addProperty("ethicsAddressImages", ethicsAddressImages)
            var officialAccountQRCode = ""
            if (wechatImage != null) {
                // 不能直接使用时先上传微信图片
                officialAccountQRCode = CommonUtils.takeIfTrue(
                    InputValidators.isUrl(wechatImage),
                    MediaUtils.formatImageUrl(wechatImage)
                ) ?: repository.uploadFile(filePath = wechatImage).string()
            }
            param.addProperty("officialAccountQRCode", officialAccountQRCode)
            val res = repository.postEthic(id, param)
            // The result goes to ethicResult from the parent class, not to ethicResult2.
            ethicResult.setValue(res)
        }
    }

}
