/*
 * Edits one existing course. The detail is loaded by course id through the view model, copied into
 * the form views, and frozen as a JSON snapshot that later tells whether leaving needs a save
 * prompt. EventBus events from the rich-text editor and from the video/material screen patch the
 * held CollegeBean in place while this screen waits on the back stack. Saving checks the form and
 * builds a submit bean from the views plus the held bean. The editResult observer then posts a
 * list refresh event and pops back.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CourseEditSubmitBean
import com.sollanix.application.bean.CourseLecturerBean
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.bean.CourseVideoBean
import com.sollanix.application.bean.event.RefreshDalreZaEvent
import com.sollanix.application.bean.event.RefreshHtmlEvent
import com.sollanix.application.bean.event.RefreshVideoMaterialEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.throttleClick
import com.sollanix.lylib.common.throttleClicks
import app.util.loadCoverImage
import app.util.showToast
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import html.HtmlUtils
import kotlinx.android.synthetic.main.fragment_college_edit.*
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.TestPlayTipPopup
import app.span.buildSpannableString

/**
 * 编辑课程
 */
class CollegeEditFragment : BaseLoadFragment<DalreZaViewModel>() {

    /**
     * An empty string stands for a missing argument. initData then stops after a toast, so no
     * clicks, observers or loads are set up.
     */
    val courseId: String by lazy {
        arguments?.getString("bundle_college_course_id") ?: ""
    }
    /**
     * Replaced on each courseDetail emission. The cover delete, refreshHtml and
     * refreshVideoMaterialData change it in place, and saveCourse reads cover and introduction
     * from it rather than from the views.
     */
    var college: CollegeBean? = null
    /**
     * Set only by showCourseType. saveCourse unwraps it with !!, so it relies on the detail having
     * been shown first.
     */
    var courseType: Int? = null
    /**
     * Snapshot taken when the detail arrives. isDataChanged parses a fresh copy each time, so
     * in-place edits to college never move this baseline.
     */
    var collegeJson: String = ""

    /**
     * Starts empty and is filled from the detail by setSource. tv_add_lecture caps it at five
     * rows.
     */
    private val lectureAdapter: CollegeAddLectureAdapter = CollegeAddLectureAdapter(this, mutableListOf())

    override fun getLayoutId(): Int = R.layout.fragment_college_edit
    override fun initData(savedInstanceState: Bundle?) {
        // Registration happens before the id check, so the unregister in onDestroyView always has
        // a matching register.
        EventBus.getDefault().register(this)
        if (courseId.isEmpty()) {
            showToast("课程id为空")
            return
        }
        initTitle()
        observeData()
        loadCourseDetail()
        // The other-category field can't be typed into here. Its text only comes from
        // showCourseType.
        et_classification_other.editText.isFocusable = false
        et_classification_other.editText.isFocusableInTouchMode = false
    }

    //展示课程分类
    fun showCourseType(type: Int?, name: String?, otherName: String?) {
        courseType = type
        // Type 99 shows the extra field with otherName. Any other type shows name and blanks the
        // extra field, so saveCourse doesn't submit a stale other-name.
        if (type == 99) {
            et_classification_other?.visibility = View.VISIBLE
            et_classification_other.setText1(otherName)
            tv_classification.text = "其他"
        } else {
            tv_classification.text = name
            et_classification_other?.visibility = View.GONE
            et_classification_other.setText1("")
        }
    }

    //必填标题前加红色星号
    fun setTitleStar(textView: TextView, textStr: String) {
        // Builds a span of a red asterisk followed by the plain title text.
        textView.buildSpannableString {
            addText("*") {
                setColor("#FA4C4C")
            }
            addText(textStr)
        }
    }

    override val targetViewId: Int? get() = R.id.nsc_content

    override fun loadData() {
        // Reissues the same detail request as initData. The observer then resets college and the
        // snapshot.
        loadCourseDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initViewModel(): DalreZaViewModel =
        ViewModelProvider(this)[DalreZaViewModel::class.java]

    //课程介绍编辑后刷新
    @Subscribe
    fun refreshHtml(bean: RefreshHtmlEvent) {
        // The trimmed HTML becomes what saveCourse submits as the introduction and what
        // isDataChanged compares. The view shows a linkified text form of it.
        college?.introduction = bean.trimHtml
        tv_introduce?.setText(
            LinkSpanFactory.buildSpannable(HtmlUtils.convertTextFullHttp(bean.trimHtml))
        )
    }

    //删除材料或视频后需要刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVideoMaterialData(eventBean: RefreshVideoMaterialEvent) {
        // Events that arrive before the detail has loaded are dropped.
        if (college == null) return
        // A null or empty id is ignored. Type 1 removes videos and any other type removes
        // materials, matching the edit types 1 and 2 sent in navigation.
        if (eventBean.id?.isNotEmpty() == true) {
            if (eventBean.type == 1) {
                (college?.courseVideos as? MutableList<CourseVideoBean>)?.removeIf {
                    it.id == eventBean.id
                }
                tv_video?.text = "共${college?.courseVideos?.size}个课程视频"
            } else {
                (college?.courseMaterials as? MutableList<CourseMaterialBean>)?.removeIf {
                    it.id == eventBean.id
                }
                tv_material?.text = "共${college?.courseMaterials?.size}个课程资料"
            }

        }
    }

    private fun loadCourseDetail() {
        viewModel.getCourseDetail(courseId)
    }

    private fun initClicks() {
        //返回提示
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        ibt_back.throttleClick {
            handleBackPress()
        }
        iv_delete_cover.throttleClick {
            // A null cover makes saveCourse refuse to save and makes isDataChanged report a
            // change.
            college?.coverImage = null
            Glide.with(this).load(R.mipmap.icon_add_complaint).into(iv_cover)
            iv_delete_cover.visibility = View.GONE
        }
        // Videos and materials share one destination, told apart by edit type 1 or 2.
        tv_video.throttleClick {
            navController.navigate(
                R.id.collegeVideoMaterialFragment,
                bundleOf(
                    "bundle_college_edit_type" to 1,
                    "bundle_college_course_id" to courseId,
                )
            )
        }
        tv_material.throttleClick {
            navController.navigate(
                R.id.collegeVideoMaterialFragment,
                bundleOf(
                    "bundle_college_edit_type" to 2,
                    "bundle_college_course_id" to courseId,
                )
            )
        }
        // The editor gets the current introduction and a 2000 limit. Its result comes back as a
        // RefreshHtmlEvent.
        throttleClicks(iv_introduce_edit, tv_introduce) {
            navController.navigate(
                R.id.richEditorFragment, bundleOf(
                    "BUNDLE_KEY_TITLE" to "课程介绍",
                    "BUNDLE_KEY_HTML" to college?.introduction,
                    "bundle_key_hint" to "请输入课程介绍，不超过2000字",
                    "bundle_key_text_count_limit" to 2000
                )
            )
        }
        tv_add_lecture.throttleClick {
            // With five rows already present, the tap only shows a toast.
            if ((lectureAdapter.getItems().size) >= 5) {
                showToast("最多添加5名讲师")
                return@throttleClick
            }
            // A blank row. Rows left blank are filtered out both at save and in the change check.
            lectureAdapter.addData(CourseLecturerBean())
        }
        throttleClicks(tv_title_testPlay, iv_testPlay_tip) {
            showTestPlayTip()
        }
        //试播单选：勾选一项时取消其余
        val testPlays = listOf(rb_testPlay_no, rb_testPlay_one, rb_testPlay_three, rb_testPlay_five)
        // Unchecking the others calls their listeners with isChecked false, which do nothing, so
        // the calls don't cascade.
        testPlays.forEach { option ->
            option.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) testPlays.filter { it != option }.forEach { it.isChecked = false }
            }
        }
        bt_right.throttleClick {
            saveCourse()
        }
    }

    //显示试播期
    private fun showTestPlayTip() {
        val location = IntArray(2)
        iv_testPlay_tip.getLocationOnScreen(location)
        val y = location[1]
        // Places the popup 80dp above the icon's screen top at x 0. For example, an icon at y
        // 900px with 80dp converting to 240px shows it at 660.
        val offset = -AutoSizeUtils.dp2px(requireContext(), 80f)
        val popupWindow = TestPlayTipPopup(requireContext())
        popupWindow.showAtLocation(iv_testPlay_tip, Gravity.NO_GRAVITY, 0, y + offset)
    }

    //保存课程
    private fun saveCourse() {
        val courseName = et_course_name.text
        val courseTypeName = tv_classification.text
        val courseTypeOtherName = et_classification_other.text
        // Checks run in order: name, then cover, then trial choice, then trial length. Only the
        // first failure is shown.
        when {
            courseName.isEmpty() -> {
                showToast("请输入课程名称")
            }

            college?.coverImage == null -> {
                showToast("请上传课程封面")
            }

            else -> {
                //试播
                val testPlay = when {
                    rb_testPlay_no.isChecked -> 0
                    rb_testPlay_one.isChecked -> 1
                    rb_testPlay_three.isChecked -> 3
                    rb_testPlay_five.isChecked -> 5
                    else -> -1
                }
                if (testPlay == -1) {
                    showToast("请选择试播类型")
                    return
                }
                // Duration of the first video, or 0.0 when there are no videos.
                val maxTestSec = college?.courseVideos?.firstOrNull()?.duration ?: 0.0
                // Minutes times 60 is compared with that duration. A choice of 3 gives 180, which
                // is refused against a duration of 150. Choice 0 skips the check, and with no
                // videos any nonzero choice is refused.
                if (testPlay > 0 && (testPlay * 60) > maxTestSec) {
                    showToast("试播时长范围不能超过首个课程视频总时长")
                    return
                }
                // Not cancelable. It is dismissed in the callback given to editCollegeCourse or by
                // the editResult observer.
                DialogHelper.showLoading(requireContext(), "保存中...", false)
                // A row is dropped only when avatar, name and introduction are all empty. Any
                // filled field keeps it.
                val courseLecturers = lectureAdapter.getItems().filter {
                    !(it.avatar.isNullOrEmpty() && it.name.isNullOrEmpty() && it.introduction.isNullOrEmpty())
                }

                // Cover and introduction come from college, and the other text comes from the
                // views.
                val submit = CourseEditSubmitBean(
                    courseName,
                    courseType!!,
                    courseTypeOtherName,
                    college?.coverImage!!,
                    et_target_crowd.text,
                    college?.introduction ?: "",
                    null,
                    testPlay,
                    ArrayList(courseLecturers)
                )
                viewModel.editCollegeCourse(courseId, submit) {
                    DialogHelper.dismiss()
                    showToast(it)
                }
            }
        }
    }

    private fun observeData() {
        // Each emission resets the baseline. So a reload through loadData makes current view
        // contents the new unchanged state.
        viewModel.courseDetail.observe(viewLifecycleOwner) {
            college = it
            // The snapshot is taken before the views are filled, so it holds the server values.
            collegeJson = Gson().toJson(college)
            //课程名称
            et_course_name.setText1(it.name)
            //课程分类
            showCourseType(it.courseType, it.courseTypeName, it.otherTypeName)
            //课程封面
            if (it.coverImage.isNullOrEmpty()) {
                Glide.with(this).load(R.mipmap.icon_add_complaint).into(iv_cover)
                iv_delete_cover.visibility = View.GONE
            } else {
                iv_cover.loadCoverImage(
                    requireContext(),
                    MediaUtils.buildMediaUrl(it.coverImage),
                    placeholder = R.drawable.icon_image_placeholder,
                )
                iv_delete_cover.visibility = View.VISIBLE
            }
            //适用人群
            et_target_crowd.setText1(it.targetCrowd)
            //课程视频
            tv_video.text = "共${it.courseVideos?.size}个课程视频"
            //课程资料
            tv_material.text = "共${it.courseMaterials?.size}个课程资料"
            //讲师
            lectureAdapter.setSource(it.courseLecturers)
            //课程介绍
            tv_introduce.text = if (it.synopsis.isNullOrEmpty()) "——" else it.synopsis
            //试播
            when (it.trySeeType) {
                // Any other trySeeType leaves all four unchecked, so saveCourse then asks for a
                // choice.
                0 -> {
                    rb_testPlay_no.isChecked = true
                }

                1 -> {
                    rb_testPlay_one.isChecked = true
                }

                3 -> {
                    rb_testPlay_three.isChecked = true
                }

                5 -> {
                    rb_testPlay_five.isChecked = true
                }
            }
        }

        //编辑成功
        viewModel.editResult.observe(viewLifecycleOwner) {
            // On success, RefreshDalreZaEvent is posted for listeners before leaving this screen.
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshDalreZaEvent())
            navController.popBackStack()
        }
    }

    private fun initTitle() {
        // Clicks are wired only when the id check in initData passed.
        initClicks()
        tv_title.text = "编辑课程"
        bt_right.text = "完成"
        //名称
        setTitleStar(tv_title_name, "课程名称")
        //课程分类
        setTitleStar(tv_title_classification, "课程分类")
        //课程封面
        setTitleStar(tv_title_cover, "课程封面")
        //试播
        setTitleStar(tv_title_testPlay, "课程试播")
        //讲师
        lectureAdapter.setEmptyLayoutId(null)
        rv_lecture.adapter = lectureAdapter
    }

    private fun handleBackPress() {
        // Confirm runs saveCourse, which leaves only on success through the editResult observer.
        // Cancel leaves without saving.
        if (isDataChanged()) {
            DialogHelper.showSimpleConfirm(
                context!!,
                title = "是否保存",
                content = "您正在退出本页，是否保存本次修改内容？",
                confirmText = "保存",
                cancelText = "直接退出",
                onConfirm = {
                    saveCourse()
                }, onCancel = {
                    navController.popBackStack()
                }
            )
        } else {
            navController.popBackStack()
        }
    }

    //判断数据是否有变化
    private fun isDataChanged(): Boolean {
        //详情尚未加载时没有可比较的数据
        val oldCollege = Gson().fromJson(collegeJson, CollegeBean::class.java) ?: return false

        // Uses the same filter as saveCourse, so adding a blank lecturer row alone doesn't count
        // as a change.
        val courseLecturers = lectureAdapter.getItems().filter {
            !(it.avatar.isNullOrEmpty() && it.name.isNullOrEmpty() && it.introduction.isNullOrEmpty())
        }
        //试播
        val testPlay = when {
            rb_testPlay_no.isChecked -> 0
            rb_testPlay_one.isChecked -> 1
            rb_testPlay_three.isChecked -> 3
            rb_testPlay_five.isChecked -> 5
            else -> -1
        }
        // The other-name is only compared when the baseline had one. Lecturers are compared as
        // JSON strings, so order and every field count.
        return if (oldCollege.name != et_course_name.text ||
            oldCollege.courseType != courseType ||
            (!oldCollege.otherTypeName.isNullOrEmpty() && oldCollege.otherTypeName != et_classification_other.text) ||
            oldCollege.coverImage != college?.coverImage ||
            oldCollege.targetCrowd != et_target_crowd.text ||
            oldCollege.introduction != college?.introduction ||
            Gson().toJson(oldCollege.courseLecturers) != Gson().toJson(courseLecturers) ||
            oldCollege.trySeeType != testPlay
        ) {
            true
        } else {
            false
        }
    }

}
