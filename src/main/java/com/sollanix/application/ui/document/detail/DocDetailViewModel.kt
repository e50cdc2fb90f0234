/*
 * Backs a document detail screen. Each public method starts a coroutine through a launch helper
 * inherited from CommonViewModel, calls DocDetailRepository, and publishes what comes back on one
 * of the MutableResult fields. Failures are usually shown as a toast. getDocDetail and
 * getCouponTaskCount instead pass errors to a callback, and downloadDoc posts them to
 * downloadErrorResult. The download path first looks for a file already saved under
 * Download/lygo/<id>/, and otherwise fetches the bytes and saves them. It then publishes the saved
 * path and can open the system share chooser for it.
 */
package com.sollanix.application.ui.document.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CouponTaskCountBean
import com.sollanix.application.bean.DocDownloadCheckBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.LikeResBean
import com.sollanix.application.common.CommonViewModel
import app.file.FileTypeUtils
import app.file.ScoreFormatter
import app.file.UserChecks
import network.ApiError
import app.document.detail.DocDetailRepository
import app.util2.FileUtils
import app.util.CommonUtils
import app.util.ToastUtils
import java.io.File

class DocDetailViewModel : CommonViewModel() {
    /**
     * Created on first use and shared by every call in this view model.
     */
    private val repository: DocDetailRepository by lazy {
        DocDetailRepository()
    }

    val documentDetail = MutableResult<DocumentBean?>()
    private val documentList = MutableResult<List<DocumentBean>?>()
    /**
     * For the LikeResBean results, the third argument changes meaning by caller: a list position
     * in the delete methods, the star count in docRate, and 0 in docMark.
     */
    val rateResult = MutableResult<LikeResBean?>()
    val unlikeResult = MutableResult<LikeResBean?>()
    val markResult = MutableResult<LikeResBean?>()
    /**
     * Carries the server's check result, with the caller's DocumentBean and share flag attached so
     * the observer can act without its own state.
     */
    val downloadCheckResult = MutableResult<DocDownloadCheckBean?>()
    val filePathResult = MutableResult<String?>()
    val downloadErrorResult = MutableResult<ApiError?>()

    /**
     * Both deleteDoc and deleteDocRead post here, so an observer cannot tell which of the two
     * deletions succeeded.
     */
    val deleteReadResult = MutableResult<LikeResBean?>()

    val couponTaskCountResult = MutableResult<CouponTaskCountBean?>()

    val selected = ObservableField<Boolean>()

    /**
     * Unlike most methods here, this one shows no toast; the error goes only to the caller's
     * callback.
     */
    fun getDocDetail(id: String, onError: (ApiError) -> Unit) {
        launchWithErrorCallback(block = {
            documentDetail.value = repository.docDetail(id)
        },
            error = {
                onError(it)
            })
    }

    private fun shareFile(
        context: Context,
        filePath: String,
        type: String,
        isShare: Boolean
    ) {
        // The log runs before the isShare check, so a call is logged even when no share is wanted.
        CommonUtils.logDebug("====filePath::$filePath----type::$type")
        if (!isShare) {
            return
        }
        val file = File(filePath)

        if (!file.exists()) {
            ToastUtils.showToast("文件不存在，无法分享")
            return
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            this.type = type
        }

        // Assigning flags replaces any earlier ones, so the read grant must be added afterwards.
        // NEW_TASK allows starting the chooser from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // inside one of its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            context,
            "com.sollanix.application.tuicore.fileprovider",
            file
        )

        intent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(Intent.createChooser(intent, "分享文档"))
    }

    /**
     * The position defaults to -1 when the caller has no list row to update.
     */
    fun deleteDoc(
        id: String,
        position: Int = -1
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.deleteDoc(id)
            deleteReadResult.value = LikeResBean(id, true, position)
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    fun deleteDocRead(
        entityId: String,
        position: Int,
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.deleteDocRead(entityId)
            deleteReadResult.value = LikeResBean(entityId, true, position)
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * Posts to unlikeResult with the flag set to false, so the observer treats it as an un-mark.
     */
    fun deleteMark(
        entityId: String,
        position: Int = -1
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.deleteMark(entityId = entityId)
            unlikeResult.value = LikeResBean(entityId, false, position)
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * Nothing is published on success; only failures surface, as a toast.
     */
    fun docAddRead(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.docAddRead(
                entityId = entityId,
                entityCreatorId = entityCreatorId,
                name = name,
                documentTypeText = documentTypeText,
                contentTypeText = contentTypeText,
                pageCount = pageCount
            )
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    fun docDownloadCheck(
        id: String,
        documentBean: DocumentBean?,
        isShare: Boolean = false
    ) {
        launchNotCatchErrorLiveData(block = {
            val checkBean = repository.docDownloadCheck(id)
            checkBean.documentBean = documentBean
            checkBean.share = isShare
            downloadCheckResult.value = checkBean
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * The result always uses 0 as its position.
     */
    fun docMark(
        entityId: String,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.docMark(
                entityId = entityId,
                entityCreatorId = entityCreatorId,
                name = name,
                documentTypeText = documentTypeText,
                contentTypeText = contentTypeText,
                pageCount = pageCount
            )
            markResult.value = LikeResBean(entityId, true, 0)
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * The star count is echoed back in the result so the UI can show the submitted rating.
     */
    fun docRate(
        entityId: String,
        starCount: Int,
        entityType: String = "Document"
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.docRate(entityType, entityId, starCount)
            rateResult.value = LikeResBean(entityId, false, starCount)
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * 分析分享次数
     */
    fun docShare(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        documentTypeText: String?,
        contentTypeText: String?,
        pageCount: Int?
    ) {
        launchNotCatchErrorLiveData(block = {
            repository.docShare(
                entityId = entityId,
                entityCreatorId = entityCreatorId,
                name = name,
                documentTypeText = documentTypeText,
                contentTypeText = contentTypeText,
                pageCount = pageCount
            )
        }, error = {
            ToastUtils.showToast(it.errorMessage)
        })
    }

    /**
     * docSuffix is appended to fileName as-is, so it must carry its own dot; "report" with ".pdf"
     * gives "report.pdf". Files are kept in a per-document folder named by id.
     */
    fun downloadDoc(
        context: Context,
        id: String,
        fileName: String,
        docSuffix: String?,
        isShowShare: Boolean = true
    ) {
        // On failure the ApiError is posted to downloadErrorResult without a toast, leaving the
        // display to the observer.
        launchNotCatchErrorLiveData(block = {
            val fileNameFull = "$fileName$docSuffix"
            val cFile = if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and up the path is built from the storage root, and below that from
                // the public Downloads directory. Both end in Download/lygo/<id>/<name>.
                File(Environment.getExternalStorageDirectory().toString() + "/Download/" +
                        "lygo/$id/$fileNameFull")
            } else {
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .toString() + "/lygo/$id/$fileNameFull"
                )
            }

            if (cFile.exists()) {
                // The server download is still requested and its response discarded, so both
                // branches make the call.
                repository.downloadDoc(id)
                filePathResult.value = cFile.absolutePath
                shareFile(
                    context,
                    cFile.absolutePath,
                    FileTypeUtils.getMimeType(docSuffix),
                    isShowShare
                )
            } else {
                // bytes() reads the whole response into memory before saving.
                val resBean = repository.downloadDoc(id)
                val byteArray = resBean.bytes()
                // On API 30 and up the MediaStore helper also needs the MIME type.
                val savedPath: String? = if (Build.VERSION.SDK_INT >= 30) {
                    FileUtils.saveToMediaStoreSubfolder(
                        context,
                        byteArray,
                        fileNameFull,
                        FileTypeUtils.getMimeType(docSuffix),
                        id
                    )
                } else {
                    FileUtils.saveToDownloadsSubfolder(byteArray, fileNameFull, id)
                }
                // A null or empty path counts as a failed save and is reported through a locally
                // built ApiError as well as a toast.
                if (savedPath.isNullOrEmpty()) {
                    downloadErrorResult.value = ApiError("下载失败", 9999)
                    ToastUtils.showToast("下载失败")
                } else {
                    filePathResult.value = savedPath
                    shareFile(
                        context,
                        savedPath,
                        FileTypeUtils.getMimeType(docSuffix),
                        isShowShare
                    )
                }
            }
        }, error = {
            downloadErrorResult.value = it
        })

    }


    /**
     * operationType is stamped onto the response as taskType so observers know which operation the
     * count belongs to.
     */
    fun getCouponTaskCount(
        documentId: String?,
        operationType: Int,
        onError: ((ApiError) -> Unit)? = null
    ) {
        // A null or empty id returns without a request, result or error callback.
        if (documentId.isNullOrEmpty()) return

        launchNotCatchErrorLiveData(block = {
            val respose = repository.getCouponTaskCount(
                documentId,
                operationType
            )
            respose.taskType = operationType
            couponTaskCountResult.value = respose
            if (!UserChecks.isCreator(respose.documentCreatorId) &&
                respose.operationCount <= respose.maxOperationCount
            ) {
                // The reward toast appears only for a non-creator whose count has not passed the
                // maximum; for example, a count of 3 with a maximum of 3 shows it, and 4 does not.
                ToastUtils.showToast("恭喜获得 下载券+${ScoreFormatter.format(respose.costCoupon)}")
            }
        }, error = {
            onError?.invoke(it)
        })
    }


}
