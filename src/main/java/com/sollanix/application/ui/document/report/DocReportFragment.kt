/*
 * Screen for filing an infringement report against a document: the user picks one reason from a
 * fixed grid, types a description and attaches photos, then submits through DocReportViewModel.
 * setupTypes and setupPhotos build the two grids, and every change to the reason, the text or the
 * photo list calls updateSubmitState to restyle the submit button. The submit handler checks the
 * same three conditions again, shows a loading dialog and calls docAccusations. Failures come back
 * through that call's callback, and success arrives through the submitResult observer, which pops
 * the screen once the user confirms.
 */
package com.sollanix.application.ui.document.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.ui.find.rank.CompanyRankServicesAdapter
import com.sollanix.application.ui.publish.dynamic.PhotoAdapter
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLEditText

class DocReportFragment : BaseVmNoBindingFragment<DocReportViewModel>() {

    /**
     * Read lazily from the arguments; each is null if its key is absent and is passed to the view
     * model as is.
     */
    private val docId: String? by lazy { arguments?.getString("BUNDLE_KEY_DOC_ID") }
    private val authorId: String? by lazy { arguments?.getString("BUNDLE_KEY_DOC_AUTHOR_ID") }
    private val reportType: String? by lazy { arguments?.getString("BUNDLE_KEY_TYPE") }

    private lateinit var typeAdapter: CompanyRankServicesAdapter
    /**
     * Zero means no reason is chosen yet; otherwise it holds the chosen item's serviceType parsed
     * as an Int, e.g. 14 for the fourth option.
     */
    private var selectedType = 0

    private var photoAdapter: PhotoAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_doc_report

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "侵权举报"
        requireView().findViewById<LinearLayout>(R.id.fl_right).visibility = View.GONE

        // Both grids are built before the text watcher is attached, so updateSubmitState sees the
        // adapters once typing starts.
        setupTypes()
        setupPhotos()

        requireView().findViewById<BLEditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter counts untrimmed text, so three spaces show "3/300"; this code only
                // displays the 300 and does not enforce it.
                requireView().findViewById<TextView>(R.id.tv_content_num).text =
                    requireView().findViewById<BLEditText>(R.id.et_content).text.toString().length.toString() + "/300"
                updateSubmitState()
            }
        })

        requireView().findViewById<Button>(R.id.bt_submit).setOnSingleClickListener {
            // These checks repeat updateSubmitState's rules because that method only changes the
            // background and the button stays clickable.
            if (selectedType == 0) {
                ToastUtils.showToast("请选择举报类型")
                return@setOnSingleClickListener
            }
            val desc = requireView().findViewById<BLEditText>(R.id.et_content).text.toString().trim()
            if (desc.isEmpty()) {
                ToastUtils.showToast("请输入详细描述")
                return@setOnSingleClickListener
            }
            val paths = photoAdapter?.getPhotoPaths()
            if (paths.isNullOrEmpty()) {
                ToastUtils.showToast("请上传材料")
                return@setOnSingleClickListener
            }
            // The dialog is dismissed either in the error callback below or in the submitResult
            // observer.
            DialogHelper.showLoading(requireContext(), "提交中...", false)
            viewModel.docAccusations(
                entityId = docId,
                entityType = reportType,
                entityCreatorId = authorId,
                accusationContent = desc,
                accusationImgs = paths,
                accusationReason = selectedType
            ) { error ->
                DialogHelper.dismiss()
                // Only error code 555 also closes the screen; for any other code the form stays
                // filled so the user can retry.
                if (error.errorCode == 555) {
                    getNavController().popBackStack()
                }

                ToastUtils.showToast(error.errorMessage)
            }
        }

        // The success path: the tip dialog has no cancel button, and its positive action leaves
        // the screen.
        viewModel.submitResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            DialogHelper.showSubmitTip(
                context!!,
                "提交成功",
                "我们将在48小时内处理您的侵权举报，尽力保护您的合法权益。如果您有任何疑问或需要进一步帮助，请随时联系我们。",
                showCancel = false,
                onPositive = { getNavController().popBackStack() }
            )
        }
    }

    override fun initViewModel(): DocReportViewModel =
        ViewModelProvider(this).get(DocReportViewModel::class.java)

    private fun updateSubmitState() {
        // Trimmed length is used, so whitespace-only text counts as empty, matching the submit
        // check.
        val descLen = requireView().findViewById<BLEditText>(R.id.et_content).text.toString().trim().length
        val canSubmit = descLen > 0 && selectedType != 0 && !photoAdapter?.getPhotoPaths().isNullOrEmpty()
        requireView().findViewById<Button>(R.id.bt_submit)
            .setBackgroundResource(if (canSubmit) R.drawable.mobile_login_bt_select else R.drawable.mobile_login_bt)
    }

    private fun setupPhotos() {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager = layoutManager

        // The first callback opens the media picker, the second opens a gallery popup for the
        // tapped photo with a delete action.
        photoAdapter = PhotoAdapter(ArrayList(), 9, { _ ->
            val selectedCount = photoAdapter?.getPhotoPaths()?.size ?: 0
            // The count already attached is passed so the picker can allow only the remainder,
            // e.g. 9 minus 4 gives 5 more.
            MediaUtils.selectMedia(this, false, maxSelectNum = 9, imageCount = selectedCount) {
                // Every path that changes the photo list (add, popup delete, adapter delete) calls
                // updateSubmitState so the button style stays current.
                photoAdapter!!.addPhotos(it.toMutableList())
                updateSubmitState()
            }
        }, { pos, urls ->
            val popupWindow = PhotoGalleryPopWindow(
                requireContext(), pos, urls,
                onDelete = { deletePos ->
                    photoAdapter?.removePhoto(deletePos)
                    updateSubmitState()
                }
            )
            popupWindow.showAtLocation(requireView().findViewById<RecyclerView>(R.id.rv_photos).rootView, Gravity.BOTTOM, 0, 0)
        }).also {
            it.setOnClickDelete { updateSubmitState() }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
    }

    private fun setupTypes() {
        val serviceTypes = ArrayList<GoodsServicesTypeBean>()

        // Codes are stored as strings and parsed with toInt when an item is clicked, so each must
        // stay a valid integer and never be "0".
        serviceTypes.add(GoodsServicesTypeBean(null, "11", "抄袭盗版", false, false))
        serviceTypes.add(GoodsServicesTypeBean(null, "12", "未经授权", false, false))
        serviceTypes.add(GoodsServicesTypeBean(null, "13", "侵犯隐私", false, false))
        serviceTypes.add(GoodsServicesTypeBean(null, "14", "泄露商业机密", false, false))
        serviceTypes.add(GoodsServicesTypeBean(null, "99", "其他", false, false))


        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = layoutManager

        // The click position indexes serviceTypes directly, so this list and the adapter's data
        // must keep the same order.
        typeAdapter = CompanyRankServicesAdapter(ArrayList(), 1) {
            typeAdapter.selectedPosition = it
            selectedType = serviceTypes[it].serviceType.toInt()
            updateSubmitState()
        }.apply {
            // A position of -1 leaves no item highlighted, matching selectedType starting at zero.
            selectedPosition = -1
            setData(serviceTypes)
        }

        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = typeAdapter
    }

}
