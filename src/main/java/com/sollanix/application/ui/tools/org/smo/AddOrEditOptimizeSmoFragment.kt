/*
 * Adds or edits one optimized SMO entry, choosing the mode from the `optimizeType` argument. In
 * add mode an empty company list is shown, and `RefreshOptimizeCompany` events from the screen
 * reached through `bt_search` replace its contents. In edit mode the list and search button are
 * hidden, and `loadData` asks the view model for the detail, which fills the remark and company
 * card. The confirm button calls `addSmo` or `editSmo`, and on a successful result the fragment
 * posts `RefreshOrgOptimizeSmoEvent` and pops itself. The EventBus subscription lasts from
 * `onAttach` to `onDetach`, and the confirm button's background is grey while the list is empty
 * and orange otherwise.
 */
package com.sollanix.application.ui.tools.org.smo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.file.GsonUtil
import app.file.MediaUtils
import app.util.CommonUtils
import app.util.loadUrl
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.event.RefreshOptimizeCompany
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickThrottle
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddOrEditOptimizeSmoFragment : BaseLoadFragment<AddOrEditOptimizeSmoViewModel>() {

    /**
     * Read from `BUNDLE_ORG_ID`; the add submit dereferences it with `!!`, so add mode needs this
     * argument.
     */
    var orgId: String? = null

    /**
     * Needed in edit mode, where both the detail fetch and `editSmo` use it; `loadData` requests
     * nothing while it is null.
     */
    var optimizeId: String?= null

    /**
     * 0 selects add mode and any other value selects edit mode; it falls back to 0 when the
     * argument or the bundle is missing.
     */
    var optimizeType =0


    private lateinit var adapter: AddOrEditOptimizeSmoAdapter
    override fun shouldObserveData(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_or_edit_optimize_smo
    }

    /**
     * The arguments are read first because the click handlers and `loadData`, set up below, read
     * these fields.
     */
    override fun initData(savedInstanceState: Bundle?) {
        loadingStateView?.showLoading()
        orgId =  arguments?.getString("BUNDLE_ORG_ID")
        optimizeId = arguments?.getString("BUNDLE_KEY_OPTIMIZE_ID")
        optimizeType = arguments?.getInt("BUNDLE_KEY_TYPE",0) ?:0

        requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"
        bindClickListeners()
        observeViewModel()




        requireView().findViewById<BLEditText>(R.id.et_remark).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Recomputed after every change, so typing 12 characters shows "12/50"; the
                // counter only displays the length and does not limit it.
                requireView().findViewById<TextView>(R.id.tv_number).text = "${
                    requireView().findViewById<BLEditText>(R.id.et_remark).text.toString().length
                    }/50"
            }

        })



        if (optimizeType == 0 ){
            //新增
            requireView().findViewById<TextView>(R.id.tv_title).text = "添加优选SMO"
            // Starts grey because a new adapter holds no items.
            requireView().findViewById<BLButton>(R.id.bt_right).background =
                DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()

            requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = LinearLayoutManager(activity)
            // The callback gets the item chosen for removal, removes it, then recolors the button
            // by the remaining count: removing the only item turns it grey, while removing one of
            // three keeps it orange.
            adapter = AddOrEditOptimizeSmoAdapter(optimizeType,
                mutableListOf(),
                ){
                adapter.removeItem(it)
                if (adapter.itemCount == 0){
                    requireView().findViewById<BLButton>(R.id.bt_right).background =
                        DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                            .setSolidColor(Color.parseColor("#F2F2F2"))
                            .build()
                }else{
                    requireView().findViewById<BLButton>(R.id.bt_right).background =
                        DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                            .setSolidColor(Color.parseColor("#E0701B"))
                            .build()
                }

            }

            adapter.setEmptyLayoutId(null)
            requireView().findViewById<RecyclerView>(R.id.rcv).adapter = adapter

        }else{
            //编辑
            requireView().findViewById<TextView>(R.id.tv_title).text = "编辑优选SMO"
            // In edit mode the company cannot be changed, so the picker is hidden and the
            // read-only company card filled by `smoDetailResult` is shown instead.
            requireView().findViewById<RecyclerView>(R.id.rcv).visibility = View.GONE
            requireView().findViewById<BLButton>(R.id.bt_search).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_company_information).visibility = View.VISIBLE

            loadData()


        }




    }

    /**
     * Add mode fetches nothing, so the loading view is dismissed after a fixed 500 ms delay; in
     * edit mode the detail observer dismisses it.
     */
    override fun onViewReady() {
        if (optimizeType == 0 ) {
            requireView().findViewById<RecyclerView>(R.id.rcv)?.postDelayed({
                loadingStateView?.showSuccess()
            }, 500)
        }
    }

    override val targetViewId: Int? get() {
        return R.id.nscrl
    }
    override fun loadData() {

        if (optimizeId != null){
            viewModel.getSmoDetail(optimizeId!!)
        }
    }


    /**
     * Delivered on the main thread, so the adapter and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(event: RefreshOptimizeCompany) {
        if (event.optimizeCompanyList.isEmpty()) {
            adapter.clearItems()
            requireView().findViewById<BLButton>(R.id.bt_right).background =
                DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()
        } else {

            // The reversed list is written back into the event object itself, so any other
            // subscriber handling the same event sees it reversed; for example [A, B, C] is
            // displayed as C, B, A.
            event.optimizeCompanyList = event.optimizeCompanyList.reversed()

            // The returned companies (the whole selection) replace the list, and the button turns
            // orange to show it is non-empty.
            adapter.setSource(event.optimizeCompanyList)
            requireView().findViewById<BLButton>(R.id.bt_right).background =
                DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                    .setSolidColor(Color.parseColor("#E0701B"))
                    .build()
        }
    }



    override fun initViewModel(): AddOrEditOptimizeSmoViewModel {

        return ViewModelProvider(this).get(AddOrEditOptimizeSmoViewModel::class.java)

    }

    /**
     * Both buttons use `clickThrottle`, so rapid repeated taps do not each submit or navigate.
     */
    private fun bindClickListeners() {

            requireView().findViewById<BLButton>(R.id.bt_right).clickThrottle(
                onClick = {

                    if (optimizeType == 0 ){

                        // With no companies chosen, a tip is shown and nothing is sent; otherwise
                        // the trimmed remark and all adapter items go to `addSmo`.
                        if (adapter.itemCount == 0){
                            DialogHelper.showTips(requireContext(), "请选择企业")
                        }else{
                            viewModel.addSmo(orgId!!,requireView().findViewById<BLEditText>(R.id.et_remark).text.toString().trim(),adapter.getItems())
                        }


                    }else{
                        // Editing sends only the trimmed remark for the existing id.
                        viewModel.editSmo(optimizeId!!,requireView().findViewById<BLEditText>(R.id.et_remark).text.toString().trim())

                    }

                },
            )


        // The current selection is serialized to JSON so the next screen can start from it, and
        // `BUNDLE_KEY_ORG_OPTIMIZE_COMPANY` is passed through unchanged from this fragment's own
        // arguments; the resulting selection comes back as a `RefreshOptimizeCompany` event.
        requireView().findViewById<BLButton>(R.id.bt_search).clickThrottle(
            onClick = {

                val bundle =  Bundle()
                val gson = GsonUtil.getGson()
                bundle.putString("BUNDLE_KEY_OPTIMIZE_COMPANY",gson.toJson(adapter.items))
                bundle.putString("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY",arguments?.getString("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY"))
                findNavController().navigate(R.id.addCompanyFragment,bundle)

            },
        )



    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is tied to attach and detach rather than to the view, so events can still
        // arrive while the view is not shown.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModel() {

        // A non-null detail fills the remark, the logo (with a default image when loading fails)
        // and the company name; the loading view is dismissed even when the result is null.
        viewModel.smoDetailResult.observe(viewLifecycleOwner) { result ->



            if (result != null){
              requireView().findViewById<BLEditText>(R.id.et_remark).setText(result.remarks)
                requireView().findViewById<ImageFilterView>(R.id.iv_company_logo).loadUrl(
                    requireContext(),
                    MediaUtils.helper.buildMediaUrl(
                        result.companyLogo
                    ),
                    errorResId = R.mipmap.ic_default_company_logo)
                requireView().findViewById<TextView>(R.id.tv_company_name).text = result.companyName

            }


            loadingStateView?.showSuccess()
        }

        // Only a result with `success == true` posts the refresh event, shows the tip and leaves
        // the screen; any other result is ignored here.
        viewModel.addResult.observe(viewLifecycleOwner) { result ->

            if (result?.success == true){

                EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                DialogHelper.showTips(requireContext(), "添加成功")
                findNavController().popBackStack()

            }

        }

        // Mirrors the add observer, so the list screen is refreshed after either kind of change.
        viewModel.editResult.observe(viewLifecycleOwner) { result ->

            if (result?.success == true){

                EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                DialogHelper.showTips(requireContext(), "编辑成功")
                findNavController().popBackStack()

            }

        }


    }

}
