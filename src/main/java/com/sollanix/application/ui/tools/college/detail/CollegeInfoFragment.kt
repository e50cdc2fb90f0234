/*
 * Shows the information tab for a college course from a course object passed as JSON in the
 * fragment arguments. initData reads that object once, fills a five-star rating row and the basic
 * facts, and shows or hides three sections: the lecturer list, the target crowd text and the HTML
 * introduction. Each section is hidden when its data is null or empty. Tapping an image inside the
 * rendered introduction opens a popup gallery holding only that image.
 */
package com.sollanix.application.ui.tools.college.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.richeditor.RichEditor
import app.file.ScoreFormatter
import app.util2.DateUtils
import com.sollanix.application.utils.dsl.createAdapter
import kotlin.math.roundToInt

class CollegeInfoFragment : BaseAppVmNoBindingFragment<CollegeDetailViewModel>() {

    private val courseId: String? by lazy {
        arguments?.getString(BUNDLE_COLLEGE_COURSE_ID)
    }

    /**
     * Parsed lazily on first access from the JSON string stored under the bean key. When there are
     * no arguments or no string, Gson returns null, and initData then returns before touching any
     * view.
     */
    private val course: CollegeBean? by lazy {
        val toJson = arguments?.getString(BUNDLE_COLLEGE_COURSE_BEAN)
        Gson().fromJson(toJson, CollegeBean::class.java)
    }

    /**
     * Created with the fragment. initData attaches it to the lecturer list and fills it only when
     * the course has lecturers.
     */
    private val lecturerAdapter = CollegeInfoLecturerAdapter(mutableListOf())

    companion object {
        // Argument keys for the course id and for the course serialized as JSON.
        private const val BUNDLE_COLLEGE_COURSE_ID = "bundle_college_course_id"
        private const val BUNDLE_COLLEGE_COURSE_BEAN = "bundle_college_course_bean"

        fun newInstance(): CollegeInfoFragment {
            val fragment = CollegeInfoFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_college_detail_info
    }

    override fun initData(bundle: Bundle?) {
        // Without a parsed course, every view keeps the state set in its XML layout.
        val course = course ?: return
        // Rounds the rate to a whole number. A null rate becomes 0, and since every star position
        // is at least 1, all five stars are then drawn gray.
        val iRate = course.rate?.roundToInt() ?: 0
        // Each item is a star position. A position lower than the rounded rate gets the coloured
        // icon, and any other position gets the gray one.
        val adapter = createAdapter<Int>(R.layout.item_college_appraise_score) {
            onBind { viewHolder, _, data ->
                val resId = if (data < iRate) {
                    R.mipmap.ic_college_appraise_star
                } else R.mipmap.ic_college_appraise_star_gray
                viewHolder.setImageResource(R.id.iv_college_score_star, resId
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_score).setAdapter(adapter)
        // The fixed list of positions 1 to 5 always produces exactly five stars.
        adapter.submitList(listOf(1, 2, 3, 4, 5))
        // 基本信息内容
        // 综合平分
        requireView().findViewById<TextView>(R.id.tv_score_content).text = "${ScoreFormatter.format(course.rate)}分"
        // 学习人数
        requireView().findViewById<TextView>(R.id.tv_studyCount_content).text = course.learningUserCount
        // 上传时间
        requireView().findViewById<TextView>(R.id.tv_uptime_content).text = DateUtils.formatChineseDate(course.operateDate)
        // 课程分类
        requireView().findViewById<TextView>(R.id.tv_classification_content).text = course.courseTypeName

        // 讲师
        if (course.courseLecturers.isNullOrEmpty()) {
            // The title and the list are hidden together, so no header is left without content.
            requireView().findViewById<TextView>(R.id.tv_lecturer_title).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_lecturer).visibility = View.GONE
        } else {
            // Both views are made visible explicitly, so the result does not depend on their XML
            // defaults.
            requireView().findViewById<TextView>(R.id.tv_lecturer_title).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_lecturer).visibility = View.VISIBLE
            lecturerAdapter.setEmptyLayoutId(null)
            requireView().findViewById<RecyclerView>(R.id.rv_lecturer).setAdapter(lecturerAdapter)
            // The adapter is attached first and then given the lecturers to display.
            lecturerAdapter.setSource(course.courseLecturers)
        }
        // 适用人群
        if (course.targetCrowd.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_forCrowd_title).visibility = View.GONE
            requireView().findViewById<ExpandableTextView>(R.id.tv_forCrowd_des).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_forCrowd_title).visibility = View.VISIBLE
            requireView().findViewById<ExpandableTextView>(R.id.tv_forCrowd_des).visibility = View.VISIBLE
            // The target crowd text goes into an expandable view, so long text can be collapsed.
            requireView().findViewById<ExpandableTextView>(R.id.tv_forCrowd_des).setContent(course.targetCrowd)
        }
        // 课程介绍
        if (course.introduction.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_collegeDes_title).visibility = View.GONE
            requireView().findViewById<RichEditor>(R.id.ret_content).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_collegeDes_title).visibility = View.VISIBLE
            requireView().findViewById<RichEditor>(R.id.ret_content).visibility = View.VISIBLE
            // The introduction is rendered as HTML in the rich editor view, not as plain text.
            requireView().findViewById<RichEditor>(R.id.ret_content).setHtmlWithInput(course.introduction, false)
            // Images tapped inside the rendered HTML pass their URL on to openPhotoGallery.
            requireView().findViewById<RichEditor>(R.id.ret_content).setImageClickListener {
                openPhotoGallery(it)
            }
        }
    }

    /**
     * Builds a gallery popup for one image starting at index 0. The introduction view serves as
     * the parent for placing the popup at the bottom of the window.
     */
    private fun openPhotoGallery(url: String) {
        val popWin = PhotoGalleryPopWindow(
            requireContext(),
            0,
            listOf(MediaBean(url))
        )
        popWin.showAtLocation(requireView().findViewById<RichEditor>(R.id.ret_content), Gravity.BOTTOM, 0, 0)
    }


    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the hosting activity does
     * not get the same instance.
     */
    override fun initViewModel(): CollegeDetailViewModel {
        val mViewModel: CollegeDetailViewModel = ViewModelProvider(this).get(
            CollegeDetailViewModel::class.java
        )
        return mViewModel
    }


}
