/*
 * Shows the detail of one trial whose id comes from the fragment arguments. initData wires back
 * navigation, asks the view model for the trial, then waits on trialResult. Each result fills the
 * header views and builds the list and its tabs. loadData sends the same request again using the
 * same argument id.
 */
package com.sollanix.application.ui.detail.trial

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.ui.base.BaseLoadFragment
import app.file.TrialStatusUtils
import kotlinx.android.synthetic.main.fragment_trial_detail.*

class TrialDetailFragment : BaseLoadFragment<TrialDetailViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_trial_detail

    override fun initData(bundle: Bundle?) {
        // Back presses pop this fragment through the nav controller. The callback is tied to the
        // view lifecycle, so it goes away with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            })
        // Lets the title wrap over as many lines as it needs, rather than being cut short.
        tv_trial_title.maxLines = Int.MAX_VALUE
        loadTrialId()

        // Every emission builds a new adapter and layout manager, so the list and tabs are rebuilt
        // in full for each result.
        viewModel.trialResult.observe(viewLifecycleOwner) { trial ->
            val adapter = TrialDetailAdapter(this, trial)
            rv_trial_detail.layoutManager = LinearLayoutManager(context)
            rv_trial_detail.adapter = adapter
            val tabLayout: TabLayout = tab_top
            adapter.setupTabs(tabLayout)

            bindTrialDetail(trial)
        }
    }

    override val targetViewId: Int? get() = R.id.cl_trial_detail

    override fun loadData() {
        loadTrialId()
    }

    override fun initViewModel(): TrialDetailViewModel {
        return ViewModelProvider(this).get(TrialDetailViewModel::class.java)
    }

    private fun bindTrialDetail(trial: TrialBean) {
        tv_trial_title.text = trial.popularTitle
        tv_trial_stage.text = trial.studyPhase
        tv_trial_num.text = trial.registrationNo
        tv_trial_product.text = "药物：" + trial.drugName
        tv_trial_org.text = "申办方：" + trial.sponsorName
        tv_trial_status.text = trial.studyStatus
        // The status color is chosen from the same studyStatus value that was just set as the
        // text.
        TrialStatusUtils.setStatusColor(trial.studyStatus, tv_trial_status)
    }

    private fun loadTrialId() {
        // If there are no arguments or no id under this key, nothing is requested and trialResult
        // never emits.
        arguments?.getString("BUNDLE_KEY_TRIAL_ID")?.let {
            viewModel.getDetail(it)
        }
    }

}
