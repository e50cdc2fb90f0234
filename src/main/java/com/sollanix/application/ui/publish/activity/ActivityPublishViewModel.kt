/*
 * Handles publishing an activity and uploading media for its content. publish turns the cover
 * image into a URL first, then sends every field to the repository and posts the returned
 * ActivityBean to activityResult. Any failure goes to onPostError. uploadContentPhoto reads the
 * media's pixel size and then uploads the file. It reports progress, failure, and the final URL
 * with the size through a LiveData that the caller passes in.
 */
package com.sollanix.application.ui.publish.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

import androidx.lifecycle.MutableLiveData

import com.kunminx.architecture.domain.message.MutableResult
import app.activity2.ActivityPublishRepository
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.ActivityTimeBean
import app.bean.AddressBean
import app.editor.UploadResBean
import app.file.MediaUtils
import app.util.CommonUtils
import com.sollanix.lylib.base.BaseViewModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import upload.UploadCallback
import upload.uploadWithProgress
import upload.doUpload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityPublishViewModel : BaseViewModel() {

    /**
     * Built lazily, so the repository is created on the first publish or upload.
     */
    val repository by lazy { ActivityPublishRepository() }

    /**
     * Set only when the cover step and the publish call both succeed inside tryBlock.
     */
    val activityResult = MutableResult<ActivityBean>()

    fun publish(
        id: String?,
        eventCreatorType: Int?,
        address: AddressBean?,
        name: String,
        isOnline: Boolean,
        onlineLink: String?,
        isNeedToPay: Boolean,
        cost: Double?,
        description: String,
        isShowSpeaker: Boolean,
        speaker: String?,
        activityTimes: List<ActivityTimeBean>,
        organizationId: String?,
        speakersOrganization: String?,
        coverImage: String,
        onPostError: (String) -> Unit
    ) {
        // An error from the cover upload or from publish ends in errorBlock, and activityResult is
        // then left unchanged.
        launchWithErrorCallback(tryBlock = {
            val coverUrl = if (coverImage.startsWith("http")) {
                MediaUtils.helper.getPreviewUrl(coverImage)
            } else {
                // The text of the upload response body is used as the cover URL.
                repository.doUpload(filePath = coverImage).string()
            }
            activityResult.value = repository.publish(
                id, eventCreatorType, address, name, isOnline, onlineLink, isNeedToPay, cost,
                description, isShowSpeaker, speaker, activityTimes, organizationId,
                speakersOrganization, coverUrl
            )
        }, errorBlock = { onPostError(it.errorMessage) }
        )
    }

    /**
     * Values posted to liveData: 0–100 while uploading, -1 on failure, and 100 with url, width and
     * height on success.
     */
    fun uploadContentPhoto(path: String, liveData: MutableLiveData<UploadResBean>) {
        launch {
            var bitmap: Bitmap? = null

            // Paths that are not images are treated as video, and a frame from the video gives the
            // size.
            if (MediaUtils.helper.isImagePath(path)) {
                bitmap = BitmapFactory.decodeFile(path)
            } else {
                bitmap = MediaMetadataRetriever().apply {
                    setDataSource(path)
                }.frameAtTime
            }
            // If decoding gives no bitmap, the width and height fall back to 0.
            val width = bitmap?.width ?: 0
            val height = bitmap?.height ?: 0
            // The bitmap is only needed for its size, so it is recycled before the upload starts.
            bitmap?.recycle()

            repository.uploadWithProgress(filePath = path,
                callback = object : UploadCallback<ResponseBody>() {

                    // Example: total 2000 and progress 500 give 500/2000×100 = 25. If total is 0,
                    // the division is NaN, which toInt makes 0.
                    override fun onProgress(total: Long, progress: Long) {
                        CommonUtils.logDebug("total=$total progress=$progress")

                        // LiveData.value may only be set on the main thread, so each callback
                        // switches to Dispatchers.Main before posting.
                        GlobalScope.launch(Dispatchers.Main) {
                            // 此步骤在主线程中
                            liveData.value = UploadResBean(
                                progress = (progress.toFloat() / total.toFloat() * 100).toInt(),
                            )
                        }
                    }

                    // Progress -1 is the failure signal to observers.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // 此步骤在主线程中
                            liveData.value = UploadResBean(
                                progress = -1
                            )
                        }
                    }

                    override fun handleSuccess(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // A response that is not successful posts nothing, so observers keep the
                        // last progress value.
                        if (response.isSuccessful) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // 此步骤在主线程中
                                liveData.value = UploadResBean(
                                    progress = 100,
                                    url = response.body()?.string(),
                                    width = width,
                                    height = height
                                )
                            }
                        }
                    }

                })
        }
    }


}
