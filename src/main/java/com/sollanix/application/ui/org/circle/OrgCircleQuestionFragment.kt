/*
 * Shows an organization's questions in a list where the user can like or follow entries. The org
 * id is read lazily from the fragment arguments and copied into the view model before each load.
 * Results come back through the view model's LiveData and fill the adapter. Login and home refresh
 * events arriving over EventBus reload the list through refresh2.
 */
package com.sollanix.application.ui.org.circle

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerAdapter
import com.sollanix.application.ui.org.questions.OrgQuestionsViewModel
import kotlinx.android.synthetic.main.fragment_org_circle_question.rv_org_meldera
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgCircleQuestionFragment :
    BaseRefreshFragment<OrgQuestionsViewModel>() {

    /**
     * The value is read once, on first access, so later changes to the arguments are not seen; a
     * missing key gives null.
     */
    private val orgIdLazy = lazy { arguments?.getString("BUNDLE_ORG_ID") }

    override val contentLayoutId: Int get() = R.layout.fragment_org_circle_question

    override fun initView(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initAdapterAndObserve()
        loadData()
    }

    /**
     * orgId must be set before getQuestions so that the request uses this fragment's organization.
     */
    override fun loadData() {
        viewModel.orgId = getOrgId()
        viewModel.getQuestions(total)
    }

    override fun createViewModel(): OrgQuestionsViewModel =
        ViewModelProvider(this)[OrgQuestionsViewModel::class.java]

    fun getOrgId(): String? = orgIdLazy.value

    private fun initAdapterAndObserve() {
        val adapter = QuestionAnswerAdapter(this, mutableListOf(), isQuestionMode = true).apply {
            // Only taps on tv_like and bt_follow are handled here; taps on any other view id are
            // ignored.
            itemActionListener = { position, id, focusLikeData, view ->
                when (view.id) {
                    R.id.tv_like -> viewModel.thumbsUpOrNot2(
                        position,
                        id,
                        focusLikeData
                    )

                    R.id.bt_follow -> viewModel.focusOnOrNot2(
                        position,
                        id,
                        focusLikeData
                    )
                }
            }
            // A tap on the empty state starts question entry, but only when the parent fragment is
            // an OrgCircleFragment.
            emptyClickListener = {
                val parent = parentFragment
                if (parent is OrgCircleFragment) {
                    parent.askQuestion()
                }
            }
        }
        rv_org_meldera.layoutManager = LinearLayoutManager(context)
        rv_org_meldera.adapter = adapter

        viewModel.questionListResult.observe(viewLifecycleOwner) { result ->
            postRefresh(result.items.size)
            val list = ArrayList<Any>()
            for (item in result.items) {
                list.add(item)
            }
            // The flag is false for pageIndex 0 and true for every later page.
            adapter.addItems(list, pageIndex > 0)
        }
    }

    override fun onDestroyView() {
        // This undoes the register call in initView, so the next view creation can register again
        // without a duplicate registration.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // 登录后刷新数据
        refresh2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        // 刷新数据
        refresh2()
    }

    companion object {
        fun newInstance(): OrgCircleQuestionFragment = OrgCircleQuestionFragment()
    }
}
