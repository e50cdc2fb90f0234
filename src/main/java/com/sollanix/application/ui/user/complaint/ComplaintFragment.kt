/*
 * Runs a complaint form about another user: it reads the target's name and id from the fragment
 * arguments, lets the user pick one reason from a three-column grid, type text with a live
 * character count, and attach media through a one-column photo list. Submitting requires a chosen
 * reason, shows a loading dialog, resolves any attached media to a file path and passes everything
 * to the view model's setUserComplaint, together with ShowToastCallback, which closes the dialog
 * and toasts any message it gets. An emission on userComplainResult closes the dialog and shows a
 * confirmation whose button leaves the screen. complaintType and photoAdapter are state shared by
 * the grid, the photo list and the submit handler.
 */
package com.sollanix.application.ui.user.complaint

import android.net.Uri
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
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.find.rank.CompanyRankServicesAdapter
import com.sollanix.application.ui.tools.company.goodsservices.AddEditPhotoAdapter
import com.sollanix.application.ui.user.UserHomePageViewModel
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLEditText
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.showToast

class ComplaintFragment : BaseAppVmNoBindingFragment<UserHomePageViewModel>() {
    private lateinit var photoAdapter: AddEditPhotoAdapter
    private lateinit var typeAdapter: CompanyRankServicesAdapter
    /**
     * Zero means no reason has been picked, and the submit handler stops there; otherwise it holds
     * the tapped entry's numeric serviceType, e.g. 99 for the last tile.
     */
    private var complaintType: Int = 0
    /**
     * Starting Uri handed to AddEditPhotoAdapter; this class never reassigns it, so later photo
     * changes live only inside the adapter.
     */
    private var photoUri: Uri = Uri.EMPTY

    override fun getLayoutId(): Int = R.layout.fragment_complaint

    override fun initViewModel(): UserHomePageViewModel {
        return ViewModelProvider(this).get(UserHomePageViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "投诉"
        requireView().findViewById<LinearLayout>(R.id.fl_right).visibility = View.GONE

        val userName = arguments?.getString("BUNDLE_KEY_USER_NAME")
        // Captured by the submit lambda below and sent as the complaint target.
        val userId = arguments?.getString("BUNDLE_KEY_USER_ID")
        if (userName != null)
            requireView().findViewById<TextView>(R.id.tv_complaint_name).text = "@" + userName

        // Both methods assign the lateinit adapters that the submit handler and the photo
        // callbacks read, so they run before any of those listeners can fire.
        initPhotoRecycler()
        initTypeList()

        requireView().findViewById<BLEditText>(R.id.et_content).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Recounts the whole field on every edit, so "12/100" is shown after twelve
                // characters; the 100 is only displayed here, not enforced.
                val len = requireView().findViewById<BLEditText>(R.id.et_content).text.toString().length
                requireView().findViewById<TextView>(R.id.tv_content_num).text = "$len/100"

            }

        })

        // 提交
        requireView().findViewById<Button>(R.id.bt_submit).setOnSingleClickListener {
            if (complaintType == 0) {
                showToast("请选择投诉原因")
                return@setOnSingleClickListener
            }

            DialogHelper.showLoading(requireContext(), "提交中...", false)

            var uri: String? = null
            // When the adapter's media has an empty string form, uri stays null and the complaint
            // is sent without an attachment.
            if (photoAdapter.media.toString().isNotEmpty()) {
                uri = MediaUtils.resolveFilePath(requireContext(), photoAdapter.media)
                if (uri != null)
                    uri = MediaUtils.resolveFilePath(requireContext(), photoAdapter.media)
            }

            // The content is trimmed before sending, so leading or trailing spaces never reach the
            // view model.
            viewModel.setUserComplaint(userId!!, complaintType, requireView().findViewById<BLEditText>(R.id.et_content).text.toString().trim(), uri, ShowToastCallback)
        }

        val data = viewModel.userComplainResult
        // Tied to viewLifecycleOwner so the observer stops with the view; every emission is
        // treated as success.
        data.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            DialogHelper.showConfirm(context!!,
                "投诉成功","我们将在48小时内核实并对您的投诉信息进行处理，处理后将第一时间通知您。感谢您的支持，和谐的环境由我们共同创造。",
                isCancelable = false, onConfirmClick = PopBackCallback(this))
        }

    }

    fun initPhotoRecycler() {
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager = layoutManager
        photoAdapter = AddEditPhotoAdapter(
            photoUri,
            1,
            true,
            onClickAdd = {
                MediaUtils.selectMedia(this, false, 1, onSelected = PhotoSelectedCallback(this))

            },
            onClickPhoto = { position, uri ->
                PhotoGalleryPopWindow(
                    requireContext(),
                    position,
                    listOf(
                        MediaBean(
                            path = uri.toString(),
                            mediaType = if (MediaUtils.isVideoPath(uri.toString())) AppMediaType.Video else AppMediaType.Image
                        )
                    ),
                    onDelete = PhotoRemoveCallback(this)
                ).showAtLocation(
                    requireView().findViewById<RecyclerView>(R.id.rv_photos).rootView,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            })
        requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
    }

    // 照片选择后回调
    private class PhotoSelectedCallback(private val fragment: ComplaintFragment) : Function1<List<Uri>, Unit> {
        /**
         * Only the first selected Uri is used: it goes into slot 0 and that row is redrawn.
         */
        override fun invoke(p1: List<Uri>) {
            p1.let {
                fragment.photoAdapter.replacePhoto(it[0])
                fragment.photoAdapter.notifyItemChanged(0)
            }
        }
    }

    // 照片删除后回调
    private class PhotoRemoveCallback(private val fragment: ComplaintFragment) : Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            // Receives the position deleted in the gallery popup and clears that slot in the
            // adapter.
            fragment.photoAdapter.clearPhoto(p1)
        }

    }

    // 初始化投诉类型列表
    fun initTypeList() {
        // The serviceType strings "1" to "8" and "99" are the codes sent as complaintType; the
        // third field is the label shown in the grid.
        val serviceTypeBeans = mutableListOf<GoodsServicesTypeBean>()
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "1", "涉黄信息", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "2", "有害信息", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "3", "网络暴力", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "4", "人身攻击", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "5", "违法信息", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "6", "不实信息", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "7", "违规营销", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "8", "侵权信息", false, false
        ))
        serviceTypeBeans.add(GoodsServicesTypeBean(
            null, "99", "其他", false, false
        ))

        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = layoutManager
        // Created with an empty list that setData fills below; the click lambda can read
        // typeAdapter because clicks happen only after this assignment completes.
        typeAdapter = CompanyRankServicesAdapter(
            ArrayList(),
            1,
            { p ->
                typeAdapter.selectedPosition = p
                // Adapter positions match this list because the same list is passed to setData, so
                // p = 8 gives "99".toInt() = 99.
                complaintType = serviceTypeBeans[p].serviceType.toInt()
                // Switches the submit button's background once any reason is chosen.
                requireView().findViewById<Button>(R.id.bt_submit).setBackgroundResource(R.drawable.mobile_login_bt_select)
            }
        )
        // Minus one highlights no tile at first, matching complaintType 0.
        typeAdapter.selectedPosition = -1
        typeAdapter.setData(serviceTypeBeans)
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = typeAdapter
    }

    /**
     * A singleton holding no fragment reference, so the view model can keep it without keeping the
     * screen.
     */
    object ShowToastCallback : Function1<String, Unit> {
        override fun invoke(it: String) {
            DialogHelper.dismiss()
            showToast(it)
        }

    }

    class PopBackCallback(private val fragment: ComplaintFragment) : Function1<View, Unit> {
        /**
         * Pops the current destination off the back stack, returning to the screen that opened the
         * complaint.
         */
        override fun invoke(v: View) {
            fragment.findNavController().popBackStack()
        }

    }
}
