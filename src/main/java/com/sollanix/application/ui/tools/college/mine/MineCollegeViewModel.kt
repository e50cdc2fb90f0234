/*
 * Loads the signed-in user's in-progress courses, course history and profile, and deletes an
 * in-progress course, publishing each outcome through its own MutableResult for observers. Every
 * call runs inside a coroutine helper from BaseViewModel, and both repositories are created lazily
 * on first use. Paging offsets come from the caller, so this class keeps no paging state.
 */
package com.sollanix.application.ui.tools.college.mine

import app.college2.MineCollegeRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeStudyBean
import com.sollanix.application.bean.SubmitCodeBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.lylib.base.BaseViewModel
import mine.MineRepository
import app.util2.SharedPrefs
import app.util.showToast

class MineCollegeViewModel :BaseViewModel(){
    private val collegeService by lazy { MineCollegeRepository() }
    private val userService by lazy { MineRepository() }

    // 正在学习的课程
    val studyResult = MutableResult<CollegeStudyBean?>()

    // 历史学习
    val historyResult = MutableResult<BaseListBean<CollegeBean?>?>()

    // 删除资源
    val submitResult = MutableResult<SubmitCodeBean?>()
    val userInfoResult = MutableResult<UserInfoBean?>()

    /**
     * skipCount and maxResultCount go to the repository unchanged; for example, skipCount 40 with
     * the default 20 asks for the slice after the first 40 records.
     */
    fun fetchCollegeHistory(
        skipCount:Int,
        maxResultCount:Int = 20
    ) {
        launch {
            val result = collegeService.getCollegeHistory(
                skipCount, maxResultCount
            )
            historyResult.setValue(result)
        }
    }

    fun fetchUserInfo() {
        launchWithErrorCallback({
            // If no userId is stored, the lambda returns early, so no request is made and
            // userInfoResult keeps its previous value.
            val userId = SharedPrefs.getStringOrInt("userId") ?: return@launchWithErrorCallback
            val userInfo = userService.getUserInfo(userId)
            userInfoResult.setValue(userInfo)
        })
    }

    fun fetchCollegeStudy(skipCount:Int,
                          maxResultCount:Int = 20) {
        launch {
            val result = collegeService.getCollegeStudy(
                skipCount, maxResultCount
            )
            studyResult.setValue(result)
        }
    }

    fun deleteCollegeStudy(courseId:String,position: Int) {
        launchNotCatchErrorLiveData({
            val result = collegeService.collegeStudyDelete(
                courseId
            )
            // The course id and list position are stamped onto the response, so whoever observes
            // submitResult receives them with the result. On failure, submitResult is left
            // untouched and only a toast is shown.
            result.id = courseId
            result.position = position
            submitResult.value = result
        },{
            showToast(it.errorMessage)
        })
    }
}
