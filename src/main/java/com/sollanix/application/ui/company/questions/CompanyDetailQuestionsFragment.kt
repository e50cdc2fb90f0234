/*
 * Shows a company's contacts and its question-and-answer list in two RecyclerViews, both fed by
 * CompanyDetailQuestionsViewModel. initData builds the adapters, copies the company id from the
 * arguments into the view model, and subscribes to its two results. loadData then requests both
 * lists, while reload and the EventBus refresh event request only the questions. Each delivered
 * result updates its adapter and switches the status layout to success.
 */
package com.sollanix.application.ui.company.questions

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerAdapter
import com.sollanix.lylib.common.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompanyDetailQuestionsFragment : LazyVmNoBindingFragment<CompanyDetailQuestionsViewModel>() {

    private lateinit var contactsAdapter: CompanyDetailContactsAdapter
    private lateinit var questionAnswerAdapter: QuestionAnswerAdapter

    companion object Factory {
        fun newInstance(): CompanyDetailQuestionsFragment {
            return CompanyDetailQuestionsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_detail_questions
    }

    override fun initData(bundle: Bundle?) {
        val companyId =  arguments?.getString("BUNDLE_COMPANY_ID")

        // The handler reads contactsAdapter only when tapped, so assigning the adapter a few lines
        // below is enough. A tap clears the limit, redraws every row and hides the button until a
        // later contacts result sets its visibility again.
        requireView().findViewById<TextView>(R.id.tv_more).onClick {
            contactsAdapter.limited = false
            contactsAdapter.notifyDataSetChanged()
            it.visibility = View.GONE
        }

        // The business type is read from the arguments and is null when the key's Bundle is
        // absent.
        contactsAdapter = CompanyDetailContactsAdapter(this, ArrayList(), arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE"))

        requireView().findViewById<RecyclerView>(R.id.rv_contacts).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).adapter = contactsAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_org_meldera).layoutManager = LinearLayoutManager(activity)
        questionAnswerAdapter = QuestionAnswerAdapter(this, ArrayList(), false, true, true, null)
        // Only taps on the like text and the follow button reach the view model, with the switch
        // flag, item id and like data forwarded unchanged; other view ids are ignored.
        questionAnswerAdapter.itemActionListener = { isSwitch, id, iFocusLikeData, view ->
            when (view.id) {
                R.id.tv_like -> {
                    viewModel.thumbsUpOrNot2(isSwitch, id, iFocusLikeData)
                }
                R.id.bt_follow -> {
                    viewModel.focusOnOrNot2(isSwitch, id, iFocusLikeData)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_org_meldera).adapter = questionAnswerAdapter

        // Both fetches in the view model return without a request while companyId is null, so it
        // has to be set before loadData or reload runs.
        viewModel.companyId = companyId

        observeData()
    }

    override fun loadData() {
        viewModel.fetchQuestions()
        viewModel.fetchOrgContacts()
    }

    override fun reload() {
        viewModel.fetchQuestions()
    }

    override fun initViewModel(): CompanyDetailQuestionsViewModel {
        return ViewModelProvider(this).get(CompanyDetailQuestionsViewModel::class.java)
    }

    fun observeData() {
        viewModel.contactsResult.observe(viewLifecycleOwner) {
            // Results that arrive after the fragment has lost its context are dropped.
            if (context == null) {
                return@observe
            }
            if (it.isNullOrEmpty()) {
                view?.findViewById<RelativeLayout>(R.id.rl_contacts)?.visibility = View.GONE
                view?.findViewById<View>(R.id.v_split_line1)?.visibility = View.GONE
            }

            contactsAdapter.updateList(it)
            view?.findViewById<TextView>(R.id.tv_contacts_tag)?.text = "企业联系人 ${it.size}"
            // The more button appears only with three or more contacts; with two or fewer there is
            // nothing extra to reveal.
            view?.findViewById<TextView>(R.id.tv_more)?.visibility = if (it.size <= 2) View.GONE else View.VISIBLE
            getStatusLayout()?.showSuccess()
        }
        viewModel.questionsResult.observe(viewLifecycleOwner) {
            if (context == null) {
                return@observe
            }
            // Items are appended to what the adapter already holds rather than replacing it.
            questionAnswerAdapter.addItems(it.items.toMutableList())
            getStatusLayout()?.showSuccess()
        }
    }


    /**
     * 收到刷新事件时重新加载问答列表
     * @param bean RefreshHomeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshHomeEvent) {
        // Contacts are not fetched again here.
        reload()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and unregistered in onDetach, so refresh events are received for as long
        // as the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
