/*
 * Shows either the videos or the materials of one course in a single list, chosen by the edit type
 * argument. initData picks the title and adapter, registers the observers and requests the course
 * detail. Each detail result replaces the active adapter's data. Every up, down or delete result
 * reloads the whole detail, and a delete also posts a refresh event. The row "more" button opens a
 * popup whose three actions call the matching video or material operation on the view model.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.popup.PartnerMorePopup
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshVideoMaterialEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import org.greenrobot.eventbus.EventBus

/**
 * 课程视频、课程资料
 */
class CollegeVideoMaterialFragment : BaseLoadFragment<DalreZaViewModel>() {

    /**
     * Without arguments this defaults to 1, so the fragment shows videos.
     */
    private val editType by lazy {
        // 1:视频 其他:资料
        arguments?.getInt("bundle_college_edit_type") ?: 1
    }

    private val courseId by lazy {
        // A missing id becomes an empty string and is still sent to getCourseDetail.
        arguments?.getString("bundle_college_course_id") ?: ""
    }

    /**
     * A bean with a null id throws here. A null materialCount counts as 0, which skips the delete
     * confirmation.
     */
    private val videoAdapter = CollegeVideoAdapter(ArrayList()) { isFirst, isLast, itemBean ->
        // 视频下面的资料数量
        val materialCount = itemBean.materialCount ?: 0
        showPopup(isFirst, isLast, itemBean.id!!, materialCount)
    }

    /**
     * No material count is passed, so showPopup uses its default of 0.
     */
    private val materialAdapter = CollegeMaterialAdapter(ArrayList()) { isFirst, isLast, itemBean ->
        showPopup(isFirst, isLast, itemBean.id!!)
    }

    override fun getLayoutId(): Int = R.layout.fragment_college_video_material

    override fun initData(bundle: Bundle?) {
        if (editType == 1) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "课程视频"
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter=videoAdapter
        } else {
            requireView().findViewById<TextView>(R.id.tv_title).text = "课程资料"
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter=materialAdapter
        }
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. While it is active, back navigation pops the nav back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }

        })
        observeViewModel()
        loadCourseData()
    }

    override val targetViewId: Int? get() = R.id.rv_list

    override fun loadData() = loadCourseData()

    override fun initViewModel(): DalreZaViewModel {
        return ViewModelProvider(this)[DalreZaViewModel::class.java]
    }

    private fun loadCourseData() {
        viewModel.getCourseDetail(courseId)
    }

    private fun observeViewModel() {
        // Observers are tied to the fragment, so they are registered once per fragment instance.
        if (viewModel.deletedId.hasObservers()) return
        viewModel.courseDetail.observe(this) {
            if (editType == 1) {
                videoAdapter.setSource(it.courseVideos)
            } else {
                materialAdapter.setSource(it.courseMaterials)
            }
        }
        // Moves up and down do not patch the list locally. The whole course detail is reloaded
        // to pick up the new order.
        viewModel.upResult.observe(this) {
            loadCourseData()
        }
        viewModel.downResult.observe(this) {
            loadCourseData()
        }
        // The event carries editType so receivers can tell whether a video or a material was
        // removed. A null id throws.
        viewModel.deletedId.observe(this) { id ->
            loadCourseData()
            // 发送刷新事件
            EventBus.getDefault().post(RefreshVideoMaterialEvent(id!!, editType))
        }
    }

    private fun showPopup(isFirst: Boolean, isLast: Boolean, id: String, materialCount: Int = 0) {
        val popup = if (editType == 1) {
            PartnerMorePopup(requireContext(), isFirst, isLast,
                {
                    viewModel.courseVideoUp(id)
                },
                {
                    viewModel.courseVideoDown(id)
                },
                {
                    // 至少保留一个视频
                    val items = videoAdapter.getItems()
                    // With exactly one video, delete only shows a toast. If getItems returns null,
                    // the check fails and deletion goes ahead.
                    if (items?.size == 1) {
                        ToastUtils.showToast("最少需保留一节课程视频")
                    } else {
                        // 判断视频下面是否有资料
                        if (materialCount > 0) {
                            // Example: with materialCount 3, the dialog names 3 linked materials,
                            // and the delete happens only on confirm.
                            DialogHelper.showConfirm(
                                requireContext(),
                                content = "当前课程视频下已关联${materialCount}个资料，" +
                                        "删除后所关联的课程资料将一并删除，确定是否继续删除？",
                                onConfirm = {
                                    viewModel.courseVideoDelete(id)
                                }
                            )
                        } else {
                            viewModel.courseVideoDelete(id)
                        }
                    }
                }
            )
        } else {
            PartnerMorePopup(requireContext(), isFirst, isLast,
                {
                    viewModel.courseMaterialUp(id)
                },
                {
                    viewModel.courseMaterialDown(id)
                },
                {
                    // Deleting a material has no minimum count and no confirmation.
                    viewModel.courseMaterialDelete(id)
                }
            )
        }
        // The popup is anchored to the fragment's root view, not to the tapped row.
        popup.showAsDropDown(view)
    }
}
