/*
 * Shows a paged list of questions and answers, or in collect mode a list of collected items,
 * filled from QuestionAnswerViewModel results. initView registers for EventBus, sets up the
 * refresh layout, builds both adapters and only then observes three view-model results, so every
 * adapter exists before a result arrives. loadData picks the request; each result reports its size
 * to postRefresh and goes to one adapter. The caller's questionCount is shared state, written with
 * server totals and adapter size callbacks. Login and home-refresh events clear the follow/like
 * map and reload until onDestroyView unregisters.
 */
package com.sollanix.application.ui.home.questionAnswer

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.LazyRefreshFragment
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * tabIndex and collectMode together choose the request in loadData; collectMode also picks the
 * layout, the RecyclerView id and the attached adapter. questionCount defaults to a new
 * MutableResult holding 0 when no shared one is passed.
 */
class QuestionAnswerFragment(
    private val tabIndex: Int = 0,
    val collectMode: Boolean = false,
    private val disableRefresh: Boolean = false,
    private val questionCount: MutableResult<Int> = MutableResult(0),
) : LazyRefreshFragment<QuestionAnswerViewModel>() {

    override val contentLayoutId: Int get() {
        // initView and initAdapter look views up by id, so refreshLayout and rv_base must exist in
        // fragment_base_list, and rv_question_answer in fragment_question_answer.
        return if (collectMode) R.layout.fragment_base_list else R.layout.fragment_question_answer
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pairs with the unregister in onDestroyView; EventBus refuses a second registration of
        // the same subscriber, so the two calls must stay matched for each view.
        EventBus.getDefault().register(this)
        viewModel.loggedIn.set(collectMode)
        if (collectMode) {
            // Collect mode turns off both load-more switches, so that list shows only what one
            // load returns.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        }
        // Must precede observeData: the observers read the lateinit adapters, which throw if read
        // before assignment.
        initAdapter()
        observeData()
    }

    override fun loadData() {
        // The collected-answer list is fetched only for tabIndex 0 in collect mode; every other
        // combination loads the question list with total.
        if (tabIndex == 0 && collectMode) {
            viewModel.getCollectAnswerList()
        } else {
            viewModel.getQuestionList(total)
        }

    }

    /**
     * Load-more stays on unless disableRefresh is true.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return !disableRefresh
    }

    override fun lazyLoad() {
        loadData()
    }

    override fun createViewModel(): QuestionAnswerViewModel {
        return ViewModelProvider(this).get(QuestionAnswerViewModel::class.java)
    }

    private fun observeData() {

        viewModel.questionListResult.observe(viewLifecycleOwner) {
            // Each question-list result overwrites questionCount with the server total and reports
            // this page's item count to postRefresh before the list is rebuilt.
            questionCount.value = it.totalCount
            postRefresh(it.items.size)

            // Outside collect mode, a question with answers is shown as its first answer
            val newItems = mutableListOf<Any>()
            it.items.forEach { item ->
                if (!collectMode && item.answers?.isNullOrEmpty() == false) {
                    item.answers?.get(0)?.let { answer ->
                        newItems.add(
                            AnswerBean(
                                author = answer.author,
                                content = answer.content,
                                creationTime = answer.creationTime,
                                id = answer.id,
                                images = answer.images,
                                imageInfos = answer.imageInfos?.toMutableList(),
                                isAccepted = answer.isAccepted,
                                isAnonymous = answer.isAnonymous,
                                question = item,
                                thumbsUpCount = answer.thumbsUpCount,
                                isThumbsUp = answer.isThumbsUp,
                                isAttention = item.isAttention,
                                sortValue = item.sortValue,
                                commentCount = answer.commentCount
                            )
                        )
                    }

                } else {
                    newItems.add(item)
                }

            }
            // pageIndex > 0 is false on page 0 and true from page 1 on; all three observers pass
            // the same flag.
            questionCollectAdapter.addItems(newItems, pageIndex > 0)
        }
        viewModel.recommendResult.observe(viewLifecycleOwner) {
            questionCount.value = it.totalCount
            postRefresh(it.items.size)
            questionAnswerAdapter?.setData(it.items.toMutableList(), pageIndex > 0)
        }
        // Unlike the other two results, collected answers leave questionCount unchanged; each item
        // is copied into a List<Any> as is.
        viewModel.collectAnswerResult.observe(viewLifecycleOwner) {
            postRefresh(it.items.size)
            val newItems = mutableListOf<Any>()
            it.items.forEach { item ->
                newItems.add(item)
            }
            questionAnswerAdapter?.setData(newItems, pageIndex > 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // Delivered on the main thread, so the adapter can be touched directly; focusLikeMap is
        // emptied before refresh2 reloads, so no entries from before the login remain.
        questionAnswerAdapter?.focusLikeMap?.clear()
        refresh2()
    }

    lateinit var questionAnswerAdapter: RecommendAdapter
    private fun initAdapter() {
        // Both adapters report their own counts into questionCount, so it holds whichever came
        // last: a server total or an adapter size.
        questionAnswerAdapter = RecommendAdapter(fragment = this, items = arrayListOf(), compact = true,
            onSizeChanged = { count ->
                questionCount.value = count
            }).apply {
            // Only taps on tv_like and bt_follow reach the view model, with position, id and data
            // passed through unchanged; taps on other views do nothing.
            clickListener = { position, id, ifocuslikeData, view ->
                if (view.id == R.id.tv_like) {
                    viewModel.thumbsUpOrNot2(position, id, ifocuslikeData)
                } else if (view.id == R.id.bt_follow) {
                    viewModel.focusOnOrNot2(position, id, ifocuslikeData)
                }
            }
        }
        questionCollectAdapter =
            QuestionAnswerAdapter(
                fragment = this,
                sourceList = arrayListOf(),
                isFavoriteMode = collectMode,
                onCountChanged = { count ->
                    questionCount.value = count
                }
            ).apply {
            itemActionListener = { position, id, ifocuslikeData, view ->
                if (view.id == R.id.tv_like) {
                    viewModel.thumbsUpOrNot2(position, id, ifocuslikeData)
                } else if (view.id == R.id.bt_follow) {
                    viewModel.focusOnOrNot2(position, id, ifocuslikeData)
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(activity)
        val rvBase = if (collectMode) requireView().findViewById<RecyclerView>(R.id.rv_base)
        else requireView().findViewById<RecyclerView>(R.id.rv_question_answer)
        rvBase.run {
            layoutManager = linearLayoutManager
            // Outside collect mode the list shows questionAnswerAdapter; in collect mode it shows
            // questionCollectAdapter.
            adapter = if (!collectMode) questionAnswerAdapter else questionCollectAdapter

            // Pause image loading while the list settles, resume once it is idle
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging leaves Glide as it is, so requests paused while settling stay
                    // paused until the list is idle; context?.let skips the call once the fragment
                    // is detached, and exceptions are only printed.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            try {
                                this@QuestionAnswerFragment.context?.let { Glide.with(it).resumeRequests() }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {}
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            try {
                                this@QuestionAnswerFragment.context?.let { Glide.with(it).pauseRequests() }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })

        }

    }

    /**
     * Assigned in initAdapter; declared after its first use, which lateinit allows.
     */
    private lateinit var questionCollectAdapter: QuestionAnswerAdapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        questionAnswerAdapter?.focusLikeMap?.clear()
        refresh2()
    }


    override fun onDestroyView() {
        // Unregistering here stops login and refresh events from reaching the fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object
}
