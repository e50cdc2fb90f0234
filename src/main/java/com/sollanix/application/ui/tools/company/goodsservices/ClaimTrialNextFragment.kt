/*
 * Edits the list of trials claimed for a goods or service entry. It reads the entry's fields and a
 * JSON trial list from the arguments, shows the trials in a list whose items can be deleted, and
 * keeps a JSON snapshot of the starting list. Trials arriving later as RefreshServicesTrial events
 * through EventBus, which is registered from attach to detach, replace the list. Confirming posts
 * the current list in that same event type and pops back to addEditServiceNextFragment. Leaving by
 * back asks whether to save when the list changed or when the screen is in update mode.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.event.RefreshGoodsServices
import com.sollanix.application.bean.event.RefreshServicesTrial
import com.sollanix.application.ui.org.trial.OrgTrialAdapter
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.click
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils
import app.file.DialogHelper
import app.file.GsonUtil

class ClaimTrialNextFragment : BaseVmNoBindingFragment<AddEditServicesViewModel>() {
    private var companyId: String? = null
    private var complaintGoodsServicesId: String? = null
    private var serviceType: String? = null
    private var serviceName: String? = null
    private var html: String = ""
    private var serviceImage: String = ""
    private lateinit var trialAdapter: OrgTrialAdapter
    private var dataLoaded = false
    /**
     * Read once, on first use. A missing bundle or key gives false, so only an explicit true in
     * the arguments forces the save prompt on exit.
     */
    private val updateFlag: Boolean by lazy { arguments?.getBoolean("bundle_service_update", false) ?: false }
    private var originalData: String = ""

    override fun getLayoutId() = R.layout.fragment_claim_trial_next

    override fun initData(bundle: Bundle?) {
        // Only the right-hand button is used on this screen, relabelled as the confirm action.
        requireView().findViewById<BLButton>(R.id.bt_right_one).visibility = View.GONE
        requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"

        bindClickListeners()
        // The adapter must exist before the arguments are parsed, because the parsed JSON list is
        // loaded straight into it.
        initAdapter()

        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        complaintGoodsServicesId = arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
        serviceType = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_TYPE")
        serviceName = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_NAME")
        html = arguments?.getString("BUNDLE_KEY_HTML") ?: ""
        serviceImage = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_IMAGE") ?: ""

        // A missing argument string makes Gson return null, which skips the block below and leaves
        // originalData empty.
        val cdeProjectsList: List<TrialBean>? = GsonUtil.getGson().fromJson(
            arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA"),
            object : TypeToken<List<TrialBean>>() {}.type
        )
        cdeProjectsList?.let {
            trialAdapter.setSource(it.toMutableList())
            requireView().findViewById<TextView>(R.id.tv_claim_trial_name).text =
                "认领试验 ${trialAdapter.getItems()!!.size}"
            val gson = Gson()
            // This snapshot is what confirmExit compares against. It is serialised from the parsed
            // list rather than taken from the raw argument text, so it matches later
            // serialisations of the same items.
            originalData = gson.toJson(it)
        }

        // Fires when the view model reports a save. The toast wording depends on whether an
        // existing entry id was passed in; then the goods list is told to refresh and the back
        // stack is unwound to goodsServicesFragment.
        viewModel.saveServiceResult.observe(viewLifecycleOwner) {
            ToastUtils.show(if (complaintGoodsServicesId.isNullOrEmpty()) "保存成功" else "修改成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshGoodsServices())
            findNavController().popBackStack(R.id.goodsServicesFragment, false)
        }
    }

    override fun initViewModel(): AddEditServicesViewModel {
        return ViewModelProvider(this).get(AddEditServicesViewModel::class.java)
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tv_add_claim_trial).click {
            // The current list is passed as JSON under the same key this screen reads its own list
            // from, together with type 3.
            findNavController().navigate(
                R.id.trialSearchFragment,
                bundleOf(
                    "BUNDLE_KEY_TYPE" to 3,
                    "BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA" to GsonUtil.getGson().toJson(trialAdapter.getItems()!!)
                )
            )
        }

        // 处理返回键
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is registered against the view lifecycle, so it is removed when the
                // view is destroyed. System back and the toolbar arrow both go through
                // confirmExit.
                override fun handleOnBackPressed() = confirmExit()
            })
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).click {
            confirmExit()
        }

        // 确定
        requireView().findViewById<BLButton>(R.id.bt_right).click {
            submitTrialList()
        }
    }

    private fun initAdapter() {
        trialAdapter = OrgTrialAdapter(
            ArrayList(),
            onDetail = { bean ->
                navController.navigate(R.id.trialDetailFragment, bundleOf("BUNDLE_KEY_TRIAL_ID" to bean.id))
            },
            showDeleteButton = true,
            onDelete = { trial ->
                trialAdapter.getItems()!!.removeIf { it.id == trial.id }
                trialAdapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.tv_claim_trial_name).text = "认领试验 ${trialAdapter.getItems()!!.size}"
            },
            emptyText = "暂未认领试验"
        )
        requireView().findViewById<RecyclerView>(R.id.rcv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = trialAdapter
        }
    }

    private fun submitTrialList() {
        // This fragment is itself subscribed to this event type. When the event is posted from the
        // main thread, its own load receives the list too.
        EventBus.getDefault().post(
            RefreshServicesTrial(
                trialAdapter.getItems()!!, true
            )
        )
        findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
    }

    private fun confirmExit() {
        val gson = Gson()
        val newData = gson.toJson(trialAdapter.getItems())
        // Example: with no list argument, originalData is empty while Gson produces "[]" or "null"
        // here, so the strings never match and the dialog always shows. With a list passed and
        // nothing added or deleted, both strings are the same JSON, and back pops at once unless
        // the screen is in update mode.
        if (!isServiceUpdate() && newData == originalData) {
            findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
        } else {
            // Confirming saves through submitTrialList. The trailing lambda is the cancel path,
            // which leaves without posting anything.
            DialogHelper.showSimpleConfirm(context!!, cancle = "直接退出", ok = "保存", title = "是否保存",
                msg = "您正在退出本页，是否保存本次修改内容？",
                callback = {
                    submitTrialList()
                }) {
                findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
            }
        }
    }

    private fun isServiceUpdate() = updateFlag

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(event: RefreshServicesTrial) {
        // Once dataLoaded is set, every later event is ignored.
        if (dataLoaded) return
        trialAdapter.setSource(event.cdeProjectsList)
        // Registration spans attach to detach, so the view may not exist when an event arrives; in
        // that case the label update is skipped.
        view?.findViewById<TextView>(R.id.tv_claim_trial_name)?.let {
            it.text = "认领试验 ${trialAdapter.getItems()!!.size}"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering at attach lets events posted before the view is created still reach load.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
