/*
 * Backs a settlement form: it holds the form's observable fields, uploads the two chosen documents
 * and submits their returned paths together with the ID number and identity data. Results go out
 * through MutableResult fields. Before calling setUploadPath, set uploadType so the picked file
 * goes to the right path field. upload must finish both uploads before doRealSubmit runs.
 * checkIdentity and downloadFile report through identityMessage and downloadResult, and
 * buildPolicyText builds the clickable agreement line.
 */
package com.sollanix.application.ui.certificate.settled

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.util.loadUrlWithError
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SettledResultBean
import com.sollanix.application.bean.UserIdentityBean
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.setClickSpan
import download.DownloadListener
import download.DownloadManager
import download.DownloadTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import settle.repository.SettleRepository

class SettledViewModel : BaseViewModel() {
    val settledResult:MutableResult<SettledResultBean> = MutableResult()
    val identityMessage:MutableResult<String> = MutableResult()
    val downloadResult:MutableResult<Boolean> = MutableResult()
    val settleType:ObservableField<Int> = ObservableField(0)
    val idNumber:ObservableField<String> = ObservableField("")
    val businessLicensePath:ObservableField<String> = ObservableField("")
    val representIdCardPath:ObservableField<String> = ObservableField("")
    val uploadType:ObservableField<Int> = ObservableField(0)
    /**
     * Preview target for setUploadPath; while it is null, the path is still stored but no image is
     * loaded.
     */
    val imageView:ObservableField<ImageView?> = ObservableField<ImageView?>()
    val userIdentity:ObservableField<UserIdentityBean?> = ObservableField(UserIdentityBean())
    val repository by lazy { SettleRepository() }

    fun setUploadPath(context: Context,path: String?) {
        path?.let { p ->
            // 0 selects the business licence, any other value the representative's ID card
            when(uploadType.get()){
                0 -> businessLicensePath
                else -> representIdCardPath
            }.set(p)

            imageView.get()?.also { v ->
                v.loadUrlWithError(context, p, true)
            }
        }
    }

    fun submit() {
        upload()
    }

    fun upload() {
        launch {
            // Lazy: each upload only starts once it is awaited
            val businessLicenseUploadPath = viewModelScope.async(start = CoroutineStart.LAZY) {
                // The !! throws if the field holds null; both path fields start as an empty
                // string.
                repository.upload(filePath = businessLicensePath.get()!!).string()
            }
            val representIdCardUploadPath = viewModelScope.async(start = CoroutineStart.LAZY) {
                repository.upload(filePath = representIdCardPath.get()!!).string()
            }

            // The arguments are evaluated in order, so the licence upload finishes before the ID
            // card upload starts. If the first await throws, the second upload never starts and
            // nothing is submitted.
            doRealSubmit(
                businessLicenseUploadPath.await(), representIdCardUploadPath.await()
            )
        }
    }

    fun checkIdentity() {
        launch {
            // Throws if idNumber holds null.
            var response = repository.checkIdentity(idNumber.get()!!)
            // A null body marks a failed call. The error body is read as JSON shaped like
            // {"error":{"message":...}}, and its message is both toasted and published.
            if (response.body() == null) {
                response.errorBody()?.let {
                    val data = Gson().fromJson(it.string(), JsonObject::class.java)
                    data?.get("error")?.let {
                        // This cast throws if "error" is not a JSON object.
                        var errorObj = it as JsonObject
                        ToastUtils.showToast(errorObj["message"].asString)
                        identityMessage.value = errorObj["message"].asString
                    }
                }
            } else {
                // On success, the Boolean body is published as the text "true" or "false".
                identityMessage.value = (response.body() as Boolean).toString()
            }
        }
    }

    /**
     * Starts its own coroutine, separate from the one upload launched; the last two arguments are
     * null when userIdentity holds null.
     */
    fun doRealSubmit(businessLicenseUploadPath:String,representIdCardUploadPath:String) {
        launch {
            settledResult.value = repository.orgOrCompanySettle(
                settleType.get()!!,
                idNumber.get()!!,
                businessLicenseUploadPath,
                representIdCardUploadPath,
                userIdentity.get()?.occupationLabelValue,
                userIdentity.get()?.other
            )
        }
    }

    fun downloadFile(context: Context,url:String,filePath:String){
        // setup must run before getInstance. Only completion (true) and error (false) publish to
        // downloadResult; the other callbacks do nothing.
        DownloadManager.setup(context)
        DownloadManager.getInstance().create(url).setPath(filePath).setListener(object : DownloadListener {
            override fun onWarn(downloadTask: DownloadTask?) {

            }

            override fun onPaused(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }

            override fun onError(downloadTask: DownloadTask?, e: Throwable?) {
                downloadResult.value = false
            }

            override fun onProgress(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }

            override fun onCompleted(downloadTask: DownloadTask?) {
                downloadResult.value = true
            }

            override fun onPending(downloadTask: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }
        }).start()
    }

    fun buildPolicyText(type:Int, onPolicyClick: () -> Unit): SpannableStringBuilder {
        val policyText = SpannableStringBuilder()

        policyText.append("我已阅读并同意")
        policyText.append("《")
        // Type 0 selects the institution agreement title and any other value the company one.
        policyText.append(if(type==0) "机构入驻协议"  else "企业入驻协议")
        policyText.append("》")
        // The span runs from the opening bracket through the closing one. For type 0, the
        // 7-character prefix puts 《 at index 7 and 》 at 14, so the span covers [7, 15).
        policyText.setClickSpan(policyText.indexOf("《"), policyText.lastIndexOf("》") + 1, "#E0701B") {
            onPolicyClick()
        }

        return policyText
    }
}
