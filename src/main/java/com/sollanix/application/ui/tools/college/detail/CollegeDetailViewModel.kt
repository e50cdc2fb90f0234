/*
 * Backs the college course detail screen: each public method runs a repository call inside
 * BaseViewModel's runTrying or launchOnlyResult and posts the outcome into MutableResult holders
 * that the UI observes, usually pairing a result holder with an ApiError holder. Loading details,
 * joining, evaluating and paging evaluations all follow this pattern. Material download resolves a
 * local file under a Download/lygo/<id> folder, saves fetched bytes through MediaStore on Android
 * 11+ or directly otherwise, then passes the path to shareFile. shareFile wraps the file in a
 * FileProvider URI and opens a share chooser. One repository instance serves every call.
 */
package com.sollanix.application.ui.tools.college.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import app.file.FileTypeUtils
import app.repository.CollegeDetailRepository
import app.util.ToastUtils
import app.util.logDebug
import app.util.logVerbose
import app.util2.FileUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeEvaluationBean
import com.sollanix.application.bean.SubmitCodeBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel
import network.ApiError
import java.io.File

class CollegeDetailViewModel : BaseViewModel() {

    val repository = CollegeDetailRepository()

    val collegeDetail = MutableResult<CollegeBean>()
    val collegeDetailError = MutableResult<ApiError>()

    val joinCourseResult = MutableResult<SubmitCodeBean>()
    val joinCourseError = MutableResult<ApiError>()

    val evaluationList = MutableResult<BaseListBean<CollegeEvaluationBean>>()

    val evaluationSubmitResult = MutableResult<SubmitResBean>()

    val evaluationError = MutableResult<ApiError>()

    val learningStateResult = MutableResult<SubmitCodeBean>()

    val downloadPath = MutableResult<String>()
    val downloadError = MutableResult<ApiError>()

    /**
     * The joined result goes to joinCourseResult on success; the ApiError from runTrying's error
     * lambda goes to joinCourseError.
     */
    fun joinCourseLearning(courseId: String) {
        runTrying({
            joinCourseResult.value = repository.joinCourseLearning(
                courseId = courseId
            )
        }) { error ->
            joinCourseError.value = error
        }
    }

    /**
     * 分享文件
     * @param context Context
     * @param filePath String
     * @param type String 文件的MimeType
     */
    fun shareFile(context: Context, filePath: String, type: String) {
        logDebug("====filePath::$filePath----type::$type")
        val sharedFile = File(filePath)
        val share = Intent()
        // The missing-file check runs before any Intent setup, so a bad path only shows a toast
        // and starts nothing.
        if (!sharedFile.exists()) {
            ToastUtils.showToast("文件不存在，无法分享")
            return
        }
        //设置intent的Action属性
        share.action = Intent.ACTION_SEND
        //设置intent的Type属性
        share.type = type
        // NEW_TASK lets startActivity work when the given context is not an Activity, for example
        // an application context.
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        /* 授予接收方读取该URI的权限 */
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority passed to getUriForFile must match a FileProvider declared in the
        // manifest, otherwise the call throws instead of returning a URI.
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                context,
                "com.sollanix.application.tuicore.fileprovider",
                sharedFile
            )
        )
        context.startActivity(
            Intent.createChooser(share, "分享文档")
        )
    }

    /**
     *
     * @param courseVideoId String 课程视频id
     * @param playProgress Double 播放进度
     * @param addLearnedTime Int 新增的学习时间
     */
    fun updateLearningState(
        courseVideoId: String,
        playProgress: Double,
        addLearnedTime: Int,
        onBackClick: (() -> Unit)?
    ) {
        runTrying({
            learningStateResult.value = repository.updateLearningState(
                courseVideoId = courseVideoId,
                playProgress = playProgress,
                addLearnedTime = addLearnedTime
            )
            // onBackClick runs after the result is posted on success and also in the error branch,
            // so the caller proceeds whether or not the update succeeded.
            onBackClick?.invoke()
        }) { error ->
            logVerbose("=========onError::${error.errorMessage}----code::${error.errorCode}")
            onBackClick?.invoke()
        }
    }

    fun collegeAddRecord(
        entityId: String?,
        entityCreatorId: String?,
        name: String?,
        contentTypeText: String?
    ) {
        // The return value is discarded; only a failure becomes visible, as a toast with the error
        // message.
        runTrying({
            repository.collegeAddRecord(
                entityId = entityId,
                entityCreatorId = entityCreatorId,
                name = name,
                contentTypeText = contentTypeText
            )
        }) { error ->
            ToastUtils.showToast(error.errorMessage)
        }
    }

    fun collegeCourseEvaluation(
        courseId: String,
        rate: Int,
        describe: String,
    ) {
        runTrying({
            evaluationSubmitResult.value = repository.collegeCourseEvaluation(
                courseId = courseId,
                rate = rate,
                describe = describe,
            )
        }) { error ->
            evaluationError.value = error
        }
    }

    /**
     * 下载学院配套资料
     * @param courseId
     * @param id
     * @param fileName
     */
    fun downloadCollegeMaterial(
        context: Context,
        courseId: String,
        id: String,
        fileName: String
    ) {
        runTrying({
            // From Android 11 (R) the path is built from the external storage root; earlier
            // versions use the public Downloads directory. Both end in lygo/<id>/<fileName>, and
            // this file's existence decides whether a new save is made.
            val cFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File(Environment.getExternalStorageDirectory().toString() + "/Download/lygo/$id" + "/$fileName")
            } else File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + "/lygo/${id}" + "/$fileName"
            )
            // The extension is the text after the last dot: "notes.v2.pdf" gives ".pdf". A name
            // without a dot, such as "readme", gives ".readme".
            val extension = ".${fileName.split(".").last()}"
            if (!cFile.exists()) {
                val bodyFileCall = repository.downloadCollegeMaterial(
                    courseId = courseId,
                    id = id
                )
                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    FileUtils.saveToMediaStoreSubfolder(
                        context,
                        bodyFileCall.bytes(),
                        fileName,
                        FileTypeUtils.helper.getMimeType(extension),
                        id
                    )
                } else {
                    FileUtils.saveToDownloadsSubfolder(bodyFileCall.bytes(), fileName, id)
                }
                // A null or empty path from either save helper is reported as a synthetic ApiError
                // with code 9999, and no share is started.
                if (path.isNullOrEmpty()) {
                    downloadError.value = ApiError("下载失败", 9999)
                    ToastUtils.showToast("下载失败")
                } else {
                    downloadPath.value = path
                    shareFile(context, path, FileTypeUtils.helper.getMimeType(extension))
                }
            } else {
                repository.downloadCollegeMaterial(
                    courseId = courseId,
                    id = id
                )
                downloadPath.value = cFile.absolutePath
                shareFile(
                    context,
                    cFile.absolutePath,
                    FileTypeUtils.helper.getMimeType(extension)
                )
            }
        }) { error ->
            downloadError.value = error
        }
    }

    /**
     * 获取课程详情
     * @param courseId 课程ID
     */
    fun getCollegeCourseDetail(courseId: String, isOnlyChangeView: Boolean) {
        runTrying({
            collegeDetail.value = repository
                .getCollegeCourseDetail(courseId = courseId)
                .apply {
                    // The caller's flag is stored on the returned bean, so observers of
                    // collegeDetail receive it together with the data.
                    this.isOnlyChangeView = isOnlyChangeView
                }

        }) { error ->
            collegeDetailError.value = error
        }
    }

    fun getCollegeEvaluation(
        courseId: String,
        currentPage: Int,
        isLoadMore: Boolean
    ) {
        // No error lambda is passed here, so failures of this call are not posted to
        // evaluationError.
        launchOnlyResult {
            evaluationList.value = repository
                .getCollegeEvaluation(
                    courseId = courseId,
                    skipCount = currentPage * 20,
                    maxResultCount = 20
                ).apply {
                    // The load-more flag is set on the list bean, so observers learn how the page
                    // was requested.
                    setLoadMore(isLoadMore)
                }
        }
    }
}
