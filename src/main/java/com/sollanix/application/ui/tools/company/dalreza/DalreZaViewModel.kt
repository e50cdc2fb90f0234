/*
 * Loads a company's course store and a course's details, and runs course, material and video
 * actions through one repository, each in a coroutine started by the base view model's helpers.
 * Each result is written into an observable MutableResult field for the screen to watch. Several
 * fields are shared: operationResult takes delete, publish and unpublish results, while upResult,
 * downResult and deletedId take results for both materials and videos. Editing a course first
 * uploads any local images, then submits the bean with the returned addresses.
 */
package com.sollanix.application.ui.tools.company.dalreza

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.DalreZaBean
import com.sollanix.application.bean.CourseEditSubmitBean
import com.sollanix.lylib.base.BaseViewModel
import app.file.MediaUtils
import app.dalreza.repository.DalreZaRepository
import retrofit2.Response
import app.util.ToastUtils

class DalreZaViewModel : BaseViewModel() {

    private val repository = DalreZaRepository()

    // 课程商店
    val courseStore = MutableResult<DalreZaBean>()

    // 删除课程或上下架操作结果
    val operationResult = MutableResult<Response<*>>()

    // 培训课程详情
    val courseDetail = MutableResult<CollegeBean>()

    // 资料/视频上移结果
    val upResult = MutableResult<Response<*>>()

    // 资料/视频下移结果
    val downResult = MutableResult<Response<*>>()

    // 被删除的资料/视频 ID
    val deletedId = MutableResult<String?>()

    // 编辑课程提交结果
    val editResult = MutableResult<CollegeBean>()


    /**
     * 获取课程商店
     */
    fun loadCourseStore(companyId: String) {
        launch {
            // The store result replaces the previous value on each call; nothing here stops
            // overlapping calls from finishing out of order.
            courseStore.value = repository.getCourseStore(companyId)
        }
    }

    /**
     * 获取培训课程详情
     */
    fun getCourseDetail(courseId: String) {
        launch {
            courseDetail.value = repository.loadCourseDetail(courseId)
        }
    }

    fun collegeCourseDelete(courseId: String, onError: () -> Unit) {
        this.launchNotCatchErrorLiveData(
            {
                // On failure the error message is toasted and then onError runs, so the caller can
                // restore its own UI state.
                this.operationResult.value = repository.deleteCollegeCourse(courseId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
                onError()
            }
        )
    }

    fun collegeCoursePublish(
        courseId: String,
        onError: () -> Unit
    ) {
        this.launchNotCatchErrorLiveData(
            {
                this.operationResult.value = repository.publishCollegeCourse(courseId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
                onError()
            }
        )
    }

    fun collegeCourseUnPublish(
        courseId: String,
        onError: () -> Unit
    ) {
        this.launchNotCatchErrorLiveData(
            {
                this.operationResult.value = repository.unpublishCollegeCourse(courseId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
                onError()
            }
        )
    }

    fun courseMaterialDelete(materialId: String) {
        this.launchNotCatchErrorLiveData(
            {
                // run ignores the repository's response; deletedId is set only when the delete
                // call returns without throwing.
                repository.deleteCourseMaterial(materialId).run {
                    this@DalreZaViewModel.deletedId.value = materialId
                }
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun courseMaterialDown(materialId: String) {
        this.launchNotCatchErrorLiveData(
            {
                // Materials and videos share downResult, so observers must know which list they
                // last moved.
                this.downResult.value = repository.moveDownCourseMaterial(materialId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun courseMaterialUp(materialId: String) {
        this.launchNotCatchErrorLiveData(
            {
                this.upResult.value = repository.moveUpCourseMaterial(materialId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun courseVideoDelete(videoId: String) {
        this.launchNotCatchErrorLiveData(
            {
                repository.deleteCourseVideo(videoId).run {
                    this@DalreZaViewModel.deletedId.value = videoId
                }
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun courseVideoDown(videoId: String) {
        this.launchNotCatchErrorLiveData(
            {
                this.downResult.value = repository.moveDownCourseVideo(videoId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun courseVideoUp(videoId: String) {
        this.launchNotCatchErrorLiveData(
            {
                // Shares upResult with courseMaterialUp, just as the down moves share downResult.
                this.upResult.value = repository.moveUpCourseVideo(videoId)
            },
            {
                ToastUtils.showToast(it.errorMessage)
            }
        )
    }

    fun editCollegeCourse(courseId: String, bean: CourseEditSubmitBean, onPostError: (String?) -> Unit) {
        this.launchNotCatchErrorLiveData(
            {
                // 本地图片先上传，再用返回的地址替换
                if (MediaUtils.isLocalFile(bean.coverImage)) {
                    // The upload response body, read as a string, becomes the new cover address in
                    // place of the local path.
                    bean.coverImage = repository.upload(
                        filePath = bean.coverImage
                    ).string()
                }
                // A null lecturer list is skipped; each avatar is changed in place on the same
                // bean, and non-local avatars are kept as they are.
                bean.courseLecturers?.forEach {
                    it.avatar = if (MediaUtils.isLocalFile(it.avatar))
                        repository.upload(
                            filePath = it.avatar!!
                        ).string()
                    else it.avatar
                }
                // Uploads run one after another inside this block, so the edit is sent only after
                // all of them return; if an upload throws, the edit call is never reached.
                this.editResult.value = repository.editCollegeCourse(courseId, bean)
            },
            {
                // Unlike the other actions, no toast is shown; the error message is passed to the
                // caller to display.
                onPostError(it.errorMessage)
            }
        )
    }
}
