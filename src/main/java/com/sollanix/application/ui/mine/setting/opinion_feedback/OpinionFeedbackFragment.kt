/*
 * Builds a feedback form with a three-option category picker, a text field with a live character
 * counter, and a grid of up to three photos. The picker sets serviceType, and the text watcher
 * reads it, so both decide the submit button's highlighted or plain background. On submit the
 * fragment checks its input, shows a loading dialog and calls the view model. An error returns
 * through the callback as a toast, while success arrives through feedbackResult, which shows a tip
 * whose callback pops the back stack.
 */
package com.sollanix.application.ui.mine.setting.opinion_feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.ui.find.rank.CompanyRankServicesAdapter
import com.sollanix.application.ui.publish.dynamic.PhotoAdapter
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLEditText
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.showToast

class OpinionFeedbackFragment : BaseVmNoBindingFragment<OpinionFeedbackViewModel>() {
    private lateinit var typeAdapter: CompanyRankServicesAdapter
    private var photoAdapter: PhotoAdapter? = null

    /**
     * 0 means no category chosen yet; the picker sets it to 1, 2 or 3 from the tapped bean's
     * serviceType string.
     */
    private var serviceType = 0
    override fun getLayoutId() = R.layout.fragment_opinion_feedback

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        requireView().findViewById<LinearLayout>(R.id.fl_right).visibility =
            View.GONE
        //服务分类
        setupTypeList()

        //反馈图片
        setupPhotoList()

        requireView().findViewById<BLEditText>(R.id.et_content)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The counter shows the untrimmed length, so "ab " reads 3/300, while the
                    // highlight test trims; text of only spaces is counted but leaves the button
                    // plain.
                    requireView().findViewById<TextView>(R.id.tv_content_num).text = requireView().findViewById<BLEditText>(R.id.et_content).text.toString().length.toString() + "/300"
                    if (requireView().findViewById<BLEditText>(R.id.et_content).text.toString()
                            .trim().isNotEmpty() && serviceType != 0
                    ) {
                        requireView().findViewById<Button>(R.id.bt_submit)
                            .setBackgroundResource(R.drawable.mobile_login_bt_select)
                    } else {
                        requireView().findViewById<Button>(R.id.bt_submit)
                            .setBackgroundResource(R.drawable.mobile_login_bt)
                    }
                }

            })

        requireView().findViewById<Button>(R.id.bt_submit).setOnSingleClickListener {
            // Checks run in order, category first and then trimmed content; either failure shows a
            // toast and returns before the loading dialog opens.
            if (serviceType == 0) {
                showToast("请选择反馈类型")
                return@setOnSingleClickListener
            }
            if (requireView().findViewById<BLEditText>(R.id.et_content).text.toString()
                    .trim().isEmpty()
            ) {
                showToast("请输入反馈内容")
                return@setOnSingleClickListener
            }
            DialogHelper.showLoading(requireContext(), "提交中...", false)
            // The photo paths are copied into a mutable list, or null is passed if the adapter
            // does not exist. The trailing lambda gets an error message and must close the loading
            // dialog itself.
            viewModel.submitOpinionFeedback(serviceType,
                requireView().findViewById<BLEditText>(R.id.et_content).text.toString().trim(),
                photoAdapter?.getPhotoPaths()?.toMutableList()) {
                DialogHelper.dismiss()
                showToast(it)
            }
        }

        // Only the success path closes the loading dialog here; the failure path closes it in the
        // submit callback.
        viewModel.feedbackResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            DialogHelper.showSuccessTip(context!!, "提交成功", "我们将在48小时内处理您的反馈意见，感谢您的支持，更好的示例平台够由我们共同创造。", cancelable = false)
            {
               findNavController().popBackStack()
            }
        }
    }

    override fun initViewModel() = ViewModelProvider(this)[OpinionFeedbackViewModel::class.java]


    private fun setupPhotoList() {
        val mLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager = mLayoutManager
        photoAdapter = PhotoAdapter(arrayListOf(),
            3,
            {
                // The count is read on each click, not at setup, so it counts photos added or
                // removed since; the picker gets it together with the limit of 3.
                val size = photoAdapter?.getPhotoPaths()?.size ?: 0
                MediaUtils.selectMedia(
                    this@OpinionFeedbackFragment,
                    false,
                    3,
                    size
                ) { mediaList ->
                    photoAdapter!!.addPhotos(mediaList.toMutableList())
                }
            },
            { position, data ->
                PhotoGalleryPopWindow(requireContext(), position, data) {
                    // The gallery popup reports which photo to drop, and the adapter removes it
                    // from the grid and from the paths sent on submit.
                    photoAdapter?.removePhoto(it)
                }
                    .showAtLocation(
                        requireView().findViewById<RecyclerView>(R.id.rv_photos).rootView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
            })

        requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
    }

    /**
     * 服务分类
     */
    private fun setupTypeList() {
        val typeList = arrayListOf<GoodsServicesTypeBean>()
        typeList.add(GoodsServicesTypeBean(null, "1", "问题反馈", false, false))
        typeList.add(GoodsServicesTypeBean(null, "2", "优化建议", false, false))
        typeList.add(GoodsServicesTypeBean(null, "3", "其他", false, false))
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // The adapter starts empty and gets typeList through setData below, so a click index
        // matches typeList order.
        typeAdapter = CompanyRankServicesAdapter(arrayListOf(), 1) {
            // The tapped position is stored as selected; the adapter's own redraw is not triggered
            // here.
            typeAdapter.selectedPosition = it
            // Tapping the second item gives "2".toInt(), so serviceType is 2.
            serviceType = typeList[it].serviceType.toInt()
            // A selection can only highlight the button, never reset it; the text watcher restores
            // the plain background when the content is emptied.
            if (requireView().findViewById<BLEditText>(R.id.et_content).text.toString()
                    .trim().isNotEmpty()
            ) {
                requireView().findViewById<Button>(R.id.bt_submit)
                    .setBackgroundResource(R.drawable.mobile_login_bt_select)
            }
        }
        // -1 marks no item selected, which matches serviceType starting at 0.
        typeAdapter.selectedPosition = -1
        typeAdapter.setData(typeList)

        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = typeAdapter
    }
}
