/*
 * Shows an organization's drug and device record details together with the researchers for each
 * record kind. The organization comes from the fragment arguments. loadRecords turns each recorded
 * kind into a RecordBaseInfo row, shows those rows at once and asks the view model for that kind's
 * researchers. Each researcher list then arrives through an observer that reveals its section,
 * fills its adapter and shows the content state. initData must build the adapters before the
 * RecyclerViews and observers use them, because all three are lateinit.
 */
package com.sollanix.application.ui.org.record

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.RecordBaseInfo
import com.sollanix.application.ui.base.LazyVmNoBindingFragment

class RecordInfoFragment : LazyVmNoBindingFragment<RecordInfoViewModel>() {
    companion object {
        const val BUNDLE_KEY_RESEARCHER_ID = "BUNDLE_KEY_RESEARCHER_ID"
    }

    private lateinit var adapter: RecordInfoAdapter
    private lateinit var applianceRecordInfoAdapter: ApplianceAndMedicineRecordInfoAdapter
    private lateinit var medicineRecordInfoAdapter: ApplianceAndMedicineRecordInfoAdapter

    /**
     * Record rows are shared by loadRecords, which rebuilds them, and reloadRecords, which redraws
     * them. The adapters copy this list, so it stays owned by the fragment.
     */
    private val records: MutableList<Any> = mutableListOf()

    override fun initViewModel(): RecordInfoViewModel {
        return ViewModelProvider(this)[RecordInfoViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_info
    }

    override fun initData(bundle: Bundle?) {
        initAdapters()
        initRecyclerViews()
        observeData()
    }

    private fun initAdapters() {
        adapter = RecordInfoAdapter(this, mutableListOf())
        applianceRecordInfoAdapter = ApplianceAndMedicineRecordInfoAdapter(this, mutableListOf())
        medicineRecordInfoAdapter = ApplianceAndMedicineRecordInfoAdapter(this, mutableListOf())
    }

    private fun observeData() {
        records.clear()
        // A section is made visible only here, when its researcher list arrives. Its label ends
        // with the list size, so three researchers give a count of 3.
        viewModel.getDrugResearchers().observe(viewLifecycleOwner) {
            requireView().findViewById<LinearLayout>(R.id.rl_medicine_record).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_medicine_record_count).text =
                "药物备案专业 ${it.size}"
            medicineRecordInfoAdapter.setData(it)
            reloadRecords()
        }
        viewModel.getApplianceResearchers().observe(viewLifecycleOwner) {
            requireView().findViewById<LinearLayout>(R.id.rl_appliance_record).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_appliance_record_count).text =
                "器械备案专业 ${it.size}"
            applianceRecordInfoAdapter.setData(it)
            reloadRecords()
        }
    }

    private fun initRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_record).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@RecordInfoFragment.adapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_appliance_record).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = applianceRecordInfoAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_medicine_record).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = medicineRecordInfoAdapter
        }
    }

    override fun loadData() {
        loadRecords()
    }

    private fun loadRecords() {
        records.clear()
        arguments?.getParcelable<OrgDetailBean>("BUNDLE_KEY_ORG_BEAN")?.apply {
            // When neither kind is recorded, no researchers are requested and the content is shown
            // at once, without calling adapter.setData.
            if (!this.isDeviceRecorded && !this.isDrugRecorded) {
                getStatusLayout()?.showSuccess()
            } else {
                // The drug row is added before the device row, so when both exist the drug record
                // is the one that shows the base info title. A null date or record number is shown
                // as an empty string.
                if (this.isDrugRecorded) {
                    val drugRecord = RecordBaseInfo(
                        recordType = 0,
                        recordTypeString = "药物备案",
                        contactor = "${drugRecordContacts}(${drugRecordContactNumber})",
                        recordTime = drugRecordDate ?: "",
                        recordStatus = "已备案",
                        recordNo = drugRecordNo ?: ""
                    )
                    records.add(drugRecord)
                    viewModel.loadDrugRecords(id)
                }
                if (this.isDeviceRecorded) {
                    val deviceRecord = RecordBaseInfo(
                        recordType = 1,
                        recordTypeString = "器械备案",
                        contactor = "${deviceRecordContacts}(${deviceRecordContactNumber})",
                        recordTime = deviceRecordDate ?: "",
                        recordStatus = "已备案",
                        recordNo = deviceRecordedNo ?: ""
                    )
                    records.add(deviceRecord)
                    viewModel.loadApplianceRecords(id)
                }
                // Rows are drawn before any researcher list arrives, but the content state is
                // shown only after the first list comes back through reloadRecords.
                adapter.setData(records)
            }
        }
    }

    /**
     * Runs when a researcher list arrives: the record rows are redrawn and the content is shown.
     */
    private fun reloadRecords() {
        adapter.setData(records)
        getStatusLayout()?.showSuccess()
    }

    override fun getDelayMillis(): Long {
        return 100
    }

    /**
     * Reloading clears records first, so repeated calls rebuild the rows instead of appending
     * duplicates.
     */
    override fun reload() {
        loadRecords()
    }
}
