/*
 * Lets the user review and edit a list of IndicationBean entries passed in as JSON, then return to
 * addEditServiceNextFragment. The parsed list fills the adapter, and any RefreshIndication event
 * received while registered replaces the adapter's items. Submitting requires a nonzero
 * projectCount on every item, posts RefreshIndication and pops back. Leaving compares the items'
 * JSON with the JSON received and asks whether to save unless nothing changed and isServiceUpdate
 * is false.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.event.RefreshIndication
import com.sollanix.application.ui.tools.person.filterCompany.indication.IndicationViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.click
import kotlinx.android.synthetic.main.fragment_add_research_product.*
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddIndicationFragment : BaseVmNoBindingFragment<IndicationViewModel>() {
    private val indicationList: MutableList<IndicationBean> = mutableListOf()
    /**
     * Raw argument JSON, kept as the baseline that confirmExit compares against to detect edits.
     */
    private var initialJson: String = ""
    /**
     * When true, confirmExit always shows the save dialog, even if the list is unchanged.
     */
    private val isServiceUpdate by lazy {
        arguments?.getBoolean("bundle_service_update", false) ?: false
    }
    /**
     * Row removal passes the row index to removeIndication, which also refreshes the count label.
     */
    private val indicationAdapter = AddIndicationAdapter(mutableListOf()) { index ->
        removeIndication(index)
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_research_product

    override fun initData(savedInstanceState: Bundle?) {
        // Registered before the views are built, so RefreshIndication events posted while this
        // view exists reach refreshProductList; unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        initIndicationViews()
    }

    override fun initViewModel(): IndicationViewModel {
        return ViewModelProvider(this)[IndicationViewModel::class.java]
    }

    /**
     * The back callback is bound to viewLifecycleOwner, so it is dropped with the view and system
     * back goes through confirmExit only while this screen is shown.
     */
    private fun bindClickListeners() {
        // 处理物理返回键
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            })

        tv_add.click {
            // Sends the current items, not the initial argument, so the next screen starts from
            // any edits made here.
            navController.navigate(R.id.indicationFragment, Bundle().apply {
                putString(
                    "bundle_indication_list",
                    GsonUtil.gson().toJson(indicationAdapter.getItems())
                )
                putBoolean("bundle_company_service_add", true)
            })
        }
        ibt_back.click { confirmExit() }
        bt_right.click { submitIndications() }
    }

    private fun initIndicationViews() {
        arguments?.getString("bundle_indication_list")?.let { json ->
            GsonUtil.gson().fromJson<List<IndicationBean>>(
                json,
                object : TypeToken<List<IndicationBean>>() {}.type
            )?.let {
                // Cleared before adding, so running this again replaces the parsed items instead
                // of duplicating them.
                indicationList.clear()
                indicationList.addAll(it)
            }
            initialJson = json
        }

        bt_right.text = "完成"
        rv_product.adapter = indicationAdapter
        indicationAdapter.setSource(indicationList)
        updateProductCount()
        bindClickListeners()
    }

    private fun removeIndication(index: Int) {
        indicationAdapter.removeItem(index)
        updateProductCount()
    }

    private fun submitIndications() {
        // Any item whose projectCount is null or 0 blocks submission and shows a toast instead.
        if (indicationAdapter.getItems()?.any { it.projectCount == 0 || it.projectCount == null } == true) {
            showToast("请输入项目数")
            return
        }
        EventBus.getDefault().post(RefreshIndication(indicationAdapter.getItems()!!, true))
        // With inclusive false the stack returns to addEditServiceNextFragment and keeps that
        // destination.
        findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
    }

    private fun confirmExit() {
        // Example: if two items were passed in and one was removed, this JSON differs from
        // initialJson and the dialog is shown.
        val currentJson = Gson().toJson(indicationAdapter.getItems())
        // 判断条件：既不是服务更新，且内容未修改
        if (!isServiceUpdate && currentJson == initialJson) {
            findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
            return
        }
        // 需要提示用户的情况
        DialogHelper.showSimpleConfirm(context = context!!,
            title = "是否保存",
            message = "您正在退出本页，是否保存本次修改内容？",
            confirmText = "保存",
            cancelText = "直接退出",
            onConfirm = {
                submitIndications()
            },
            onCancel = {
                findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
            })
    }

    private fun updateProductCount() {
        tv_product_name?.text = "适应症 ${indicationAdapter.getItems()?.size}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProductList(bean: RefreshIndication) {
        // Replaces the adapter's items wholesale with the event's list; indicationList itself is
        // not updated.
        indicationAdapter.setSource(bean.indicationList)
        updateProductCount()
    }
}
