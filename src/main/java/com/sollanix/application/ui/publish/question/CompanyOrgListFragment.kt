/*
 * Shows a searchable list of organizations or companies, backed by OrgSelectViewModel; orgType 0
 * selects organizations and any other value selects companies. initData sets the search hint and
 * copies orgType into the view model, then builds the list, attaches observers and loads the first
 * page. Each edit of the search box stores the keyword and reloads the list. Tapping an item posts
 * it on EventBus and pops back. Tapping the empty view sends feedback, and a feedback result shows
 * a confirm dialog that pops back.
 */
package com.sollanix.application.ui.publish.question

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.certificate.orgSelect.OrgAdapter
import com.sollanix.application.ui.certificate.orgSelect.OrgSelectViewModel
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.util.ToastUtils

class CompanyOrgListFragment(private val orgType: Int = 0) :
    BaseAppVmNoBindingFragment<OrgSelectViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_org_list
    }

    override fun initViewModel(): OrgSelectViewModel {
        return ViewModelProvider(this).get(OrgSelectViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The hint asks for an organization when orgType is 0, otherwise for a company.
        requireView().findViewById<EditText>(R.id.et_search).hint = "请输入${if(orgType==0) "机构" else "企业"}"
        // This runs before the getOrgList call below, so the first request already carries the
        // type.
        viewModel.orgType.set(orgType)
        initRecyclerView()
        observeData()
        viewModel.getOrgList()
    }

    private fun observeData() {
        viewModel.orgListResult.observe(this) {
            // initRecyclerView runs before observeData, so the adapter exists by the time results
            // arrive.
            adapter?.setSource(it)
        }
        viewModel.feedbackResult.observe(this) {
            DialogHelper.showSingleConfirm(context!!,"提交成功，感谢您的反馈，我们将在三个工作日内处理。") {
                navController.popBackStack()
            }
        }
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every text change sends a new request with the full current text.
                viewModel.keyword.set(editable.toString())
                viewModel.getOrgList()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * This stays null until initRecyclerView creates it.
     */
    private var adapter: OrgAdapter? = null

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this.activity)
        requireView().findViewById<RecyclerView>(R.id.rv_org).layoutManager = linearLayoutManager
        // 第一个参数使用默认值
        adapter = OrgAdapter(orgType = orgType, itemClick = {
            EventBus.getDefault().post(viewModel.orgListResult.value?.get(it))
            navController.popBackStack()
        }, emptyClick = {
            viewModel.feedBack {
                // Shows the errorMessage of the value that feedBack passes to this callback.
                ToastUtils.show(it.errorMessage)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_org).adapter = adapter
    }

}
