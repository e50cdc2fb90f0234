/*
 * Edits the list of test systems passed in as a JSON argument: rows can be added at the top,
 * removed, given a choice from a popup and given remarks. On start it parses the argument, makes
 * sure at least one row is shown, takes a JSON snapshot of the list and requests the selectable
 * systems, which arrive in selectedList through an observer. Back press, the back arrow and the
 * done button all pop back to addEditServiceNextFragment, and saving posts the rows over EventBus.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.event.RefreshTestSystem
import com.sollanix.application.ui.tools.person.filterCompany.FilterCompanyViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import app.file.GsonUtil
import app.popup.TestSystemPopup
import org.greenrobot.eventbus.EventBus

class AddTestSystemFragment : BaseVmNoBindingFragment<AddEditServicesViewModel>() {
    override fun initViewModel(): AddEditServicesViewModel {
        return ViewModelProvider(this)[AddEditServicesViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_test_system
    private var testSystemList: ArrayList<TestSystemBean> = arrayListOf()
    /**
     * Gson snapshot of the items, taken once the initial rows are set up; confirmExit compares
     * against it to detect edits.
     */
    private var originalJson: String = ""

    internal val adapter = AddTestSystemAdapter(this, arrayListOf())
    private val filterViewModel: FilterCompanyViewModel
            by lazy { ViewModelProvider(this)[FilterCompanyViewModel::class.java] }
    /**
     * Options for the selection popup, replaced as a whole on each trialSystems update.
     */
    private val selectedList: MutableList<TestSystemBean> = mutableListOf()

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initClicks()
        filterViewModel.getTrialSystemList()
        filterViewModel.trialSystems.observe(this) {
            selectedList.clear()
            selectedList.addAll(it)
        }
    }

    private fun initClicks() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_add).clickWithDebounce {
            // New rows go in at index 0, so the list scrolls to the top to show them.
            adapter.getItems()?.add(0, TestSystemBean())
            adapter.notifyDataSetChanged()
            updateTitleCount()
            requireView().findViewById<RecyclerView>(R.id.rv_testSystem).scrollToPosition(0)
        }
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).clickWithDebounce {
            confirmExit()
        }
        requireView().findViewById<BLButton>(R.id.bt_right).clickWithDebounce {
            saveAndExit()
        }
    }

    private fun initData() {
        val gson = GsonUtil.getInstance()
        testSystemList =
            gson.fromJson(arguments?.getString("bundle_test_system_list"), TestSystemListToken().type)
        requireView().findViewById<BLButton>(R.id.bt_right).text = "完成"
        requireView().findViewById<RecyclerView>(R.id.rv_testSystem).adapter = adapter
        adapter.setSource(testSystemList)
        // An empty argument still shows one blank row to fill in.
        if (testSystemList.isEmpty()) {
            adapter.addData(TestSystemBean())
        }
        updateTitleCount()
        // Taken after the blank row is inserted, so leaving an untouched placeholder row asks for
        // no confirmation.
        originalJson = Gson().toJson(adapter.getItems())
        adapter.deleteListener = {
            adapter.removeItem(it)
            updateTitleCount()
        }
        // If no options have arrived yet, another request is made. The popup still opens with the
        // current selectedList and all items, and its result updates the tapped row.
        adapter.changeListener = { pos, item ->
            if (selectedList.isEmpty()) filterViewModel.getTrialSystemList()
            TestSystemPopup(
                requireContext(),
                item.value,
                selectedList,
                adapter.getItems(),
                ItemSelectResultCallback(item, this@AddTestSystemFragment, pos)
            ).showAsDropDown(view)
        }
    }

    private fun saveAndExit() {
        // Rows without a selected value, including ones that have only a remark, are left out of
        // the result.
        val resultList = adapter.getItems()?.filter { it.value != null } as MutableList<TestSystemBean>
        EventBus.getDefault().post(RefreshTestSystem(resultList, true))
        findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
    }

    private fun confirmExit() {
        val newJson = Gson().toJson(adapter.getItems())
        // Any change to the serialized items since the snapshot brings up the save prompt.
        if (newJson != originalJson) {
            DialogHelper.showSimpleConfirm(context!!, "是否保存", "您正在退出本页，是否保存本次修改内容？",
                "保存", "直接退出", {
                    saveAndExit()
                }, {
                    findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
                })
        }else{
            findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
        }
    }

    private fun updateTitleCount() {
        // Shows the current row count; for example, adding one row to two makes it "试验系统 3".
        requireView().findViewById<TextView>(R.id.tv_testSystem_name)?.text =
            "试验系统 ${adapter.getItems()?.size}"
    }
}
