/*
 * Shows the recommendation feed in a RecyclerView and keeps it in step with RecommendViewModel and
 * EventBus events. initView registers with EventBus, requests data, wires the adapter and observes
 * recommendList, and onDestroyView unregisters, so each view lifetime has one register and one
 * unregister. Login and home-refresh events clear the adapter's focusLikeMap and reload. Vote
 * events rewrite the JSON of one vote item in place.
 */
package com.sollanix.application.ui.home.recommend

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.RecommendVote
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.bean.event.RefreshVoteEvent
import com.sollanix.application.ui.base.BaseRefreshFragment
import kotlinx.android.synthetic.main.fragment_recommend.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.JsonUtils

/**
 * refreshLiveData comes from whoever creates the fragment and receives the size of each first-page
 * result.
 */
class RecommendFragment(private val refreshLiveData: MutableResult<Int>) : BaseRefreshFragment<RecommendViewModel>() {

    lateinit var recommendAdapter: RecommendAdapter

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createViewModel(): RecommendViewModel =
        ViewModelProvider(this).get(RecommendViewModel::class.java)

    override val contentLayoutId: Int get() {
        return R.layout.fragment_recommend
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        loadData()
        val layoutManager = LinearLayoutManager(activity)
        rv_recommend.run {
            // With no item animator, the in-place row updates from updateItemAt and
            // notifyItemChanged redraw without change animations.
            itemAnimator = null
            setLayoutManager(layoutManager)
            recommendAdapter = RecommendAdapter(this@RecommendFragment, mutableListOf(), true)
            // Only taps on tv_like and bt_follow reach the ViewModel; clicks on any other view id
            // are ignored.
            recommendAdapter.clickListener = { position, activityId, item, view ->
                when (view.id) {
                    R.id.tv_like -> {
                        viewModel.thumbsUpOrNot2(position, activityId, item)
                    }
                    R.id.bt_follow -> {
                        viewModel.focusOnOrNot2(position, activityId, item)
                    }
                }
            }
            adapter = recommendAdapter
            observeRecommendList()
        }

    }

    override fun loadData() {
        // total comes from the base class and is passed as skipCount, and a value of 0 makes the
        // ViewModel send no sortingTag.
        viewModel.getRecommendList(requireContext(), total)
    }

    fun observeRecommendList() {
        viewModel.recommendList.observe(viewLifecycleOwner) {
            if (pageIndex == 0) {
                refreshLiveData.setValue(it.size)
            }
            postRefresh(it.size)

            // A position other than -1 means one row is patched instead of rebinding the list, and
            // resetting it to -1 makes the next emission call setData again. setData is told
            // whether pageIndex is past the first page.
            if (viewModel.pendingPosition.get()!! != -1) {
                val updatedList = it.toMutableList()
                recommendAdapter.updateItemAt(updatedList, viewModel.pendingPosition.get()!!)
                viewModel.pendingPosition.set(-1)
            } else {
                recommendAdapter.setData(it.toMutableList(), pageIndex > 0)
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 登录结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // The adapter's focusLikeMap is emptied before refresh2 reloads, so nothing kept there
        // from before the login carries into the new list.
        recommendAdapter.focusLikeMap?.clear()
        refresh2()
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        recommendAdapter.focusLikeMap?.clear()
        refresh2()
    }


    /**
     * 刷新推荐项投票状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVote(event: RefreshVoteEvent) {
        val voteResult = event.voteBean
        // selectedName is the option whose id equals event.selectedId, or null when options is
        // null or no option matches.
        val selectedName = voteResult.options?.firstOrNull { it.id == event.selectedId }
        // Only items of type 9 are parsed as RecommendVote JSON, and the first one whose id equals
        // the event's vote id is updated.
        val existingVote = recommendAdapter.items
            .filter { (it as RecommendListBeanItem).type == 9 }
            .firstOrNull { Gson().fromJson((it as RecommendListBeanItem).recommentItem, RecommendVote::class.java)?.id == voteResult.id }

        existingVote?.let { vote ->
            val pos = recommendAdapter.items.indexOf(vote)
            val item = vote as RecommendListBeanItem
            Gson().fromJson(item.recommentItem, RecommendVote::class.java)
                .apply {
                    isVoted = voteResult.isVoted
                    userVotingOptionName = selectedName?.name
                    // The percentage is scaled to a fraction, so 37.5 becomes 0.375, and a missing
                    // option gives 0.0.
                    userVotingOptionRate = (selectedName?.percentage ?: 0.0) / 100
                }
                .let { JsonUtils.toJsonObject(it) }
                ?.let {
                    item.recommentItem = it
                    // The item's JSON is replaced and only its row is notified, with the item
                    // passed as payload.
                    recommendAdapter.notifyItemChanged(pos, vote)
                }
        }
    }

    companion object
}
