/*
 * Loads the free and quality course lists from CollegeHomeRepository inside the base view model's
 * launch blocks and publishes each into its own MutableResult, which the fragment observes.
 */
package com.sollanix.application.ui.tools.college.home

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CollegeBean
import com.sollanix.lylib.base.BaseViewModel
import app.college.CollegeHomeRepository

class CollegeHomeViewModel : BaseViewModel() {
    private val collegeService by lazy { CollegeHomeRepository() }

    val freeCourses = MutableResult<List<CollegeBean>>()
    val recommendCourses = MutableResult<List<CollegeBean>>()

    /**
     * takeCount defaults to 3, and the fragment passes none, so each list requests three courses.
     */
    fun loadFreeCourses(takeCount: Int = 3) {
        launch {
            freeCourses.value = collegeService.getCollegeFree(takeCount)
        }
    }

    fun loadQualityCourses(takeCount: Int = 3) {
        launch {
            recommendCourses.value = collegeService.getCollegeQuality(takeCount)
        }
    }

}
