/*
 * Shows an organisation circle's discussion feed, filtered by category tabs, with a poll above it
 * whose options can be picked and submitted. A tab tap stores the type, passes it to the
 * discussion adapter and calls refresh2, which runs the base refresh and then re-requests the vote
 * info. View model LiveData drives the screen: recommendList fills or patches the feed, and
 * voteInfo resets the poll grid and the submit button through updateVoteButton. Login and
 * home-refresh events arrive over EventBus, which is registered in initView and unregistered in
 * onDestroyView; each event clears the adapter's focusLikeMap before refreshing.
 */
package com.sollanix.application.ui.org.discussion

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.bean.event.RefreshVoteEvent
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.org.circle.OrgCircleFragment
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.drawable.DrawableCreator
import kotlinx.android.synthetic.main.fragment_hot_discussion.*
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.SharedPrefs

/**
 * Without an org id in its arguments, neither the feed nor the poll is ever requested.
 */
class HotDiscussionFragment : BaseRefreshFragment<HotDiscussionViewModel>() {
    companion object {
        /**
         * Sets no arguments, so the caller must attach the bundle that orgId and orgCircleBean
         * read.
         */
        fun createFragment(): HotDiscussionFragment {
            return HotDiscussionFragment()
        }
    }

    private val orgId by lazy { arguments?.getString("BUNDLE_ORG_ID") }
    private val orgCircleBean by lazy {
        arguments?.getParcelable<OrgCircleBean>("BUNDLE_KEY_ORG_CIRCLE_BEAN")
    }

    /**
     * Current category tab; "全部" is the catch-all entry that setupBlocksAndObservers puts first
     * and that loadData sends as an empty filter.
     */
    private var selectedType: String = "全部"
    /**
     * Id of the poll on screen, taken from the latest voteInfo and sent with each submission.
     */
    private var votingId: String? = null
    /**
     * Option id of the last submitted vote, held until the next open poll arrives in voteInfo,
     * where it is posted in a RefreshVoteEvent and cleared.
     */
    private var selectedOptionId: String? = null
    /**
     * Item clicks are routed by the clicked view's id: the like view toggles the thumbs-up and the
     * follow button toggles following, each with the item position, id and data; taps on other
     * views do nothing.
     */
    private var discussionAdapter = HotDiscussionAdapter(this, mutableListOf(), true).apply {
        onHandlerClick = { position, id, data, view ->
            if (view.id == R.id.tv_like) {
                viewModel.thumbsUpOrNot2(position, id, data)
            } else if (view.id == R.id.bt_follow) {
                viewModel.focusOnOrNot2(position, id, data)
            }
        }
        // The empty-state action only asks a parent OrgCircleFragment to check login; under any
        // other parent it does nothing.
        onEmptyHandlerClick = {
            (parentFragment as? OrgCircleFragment)?.checkLoginThen()
        }
    }
    /**
     * A tab tap stores the type, gives it to the adapter as its category and reloads both the feed
     * and the poll.
     */
    private val typeAdapter = HotDiscussTypeAdapter(arrayListOf()) { type ->
        selectedType = type
        discussionAdapter.category = selectedType
        refresh2()
    }

    private val voteAdapter = VoteAdapter(mutableListOf())

    override val contentLayoutId: Int get() {
        return R.layout.fragment_hot_discussion
    }

    override fun createViewModel(): HotDiscussionViewModel {
        return ViewModelProvider(this).get(HotDiscussionViewModel::class.java)
    }

    /**
     * The register call here pairs with the unregister in onDestroyView; the adapters are attached
     * before the observers so that the first results have somewhere to land.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initRecyclerViews()
        setupBlocksAndObservers()
        refresh2()
    }

    override fun loadData() {
        // Example: the "全部" tab requests the list with type "", and any other tab passes its own
        // name.
        if ("全部" == selectedType) {
            loadRecommendList("")
        } else {
            loadRecommendList(selectedType)
        }
    }

    override fun refresh2() {
        super.refresh2()
        loadVoteInfo()
    }

    private fun initRecyclerViews() {
        rv_discuss_type.layoutManager= LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_discuss_type.adapter = typeAdapter
        rv_discuss.layoutManager = LinearLayoutManager(context)
        rv_discuss.adapter = discussionAdapter
        // Poll options are laid out two per row.
        rv_vote.layoutManager = GridLayoutManager(context, 2)
        rv_vote.adapter = voteAdapter
        // Tapping an option only selects it on screen; nothing is sent until the submit button is
        // pressed.
        voteAdapter.setOnItemClickListener { view, position ->
            val token = SharedPrefs.getStringOrInt("token")
            // Without a stored token, the tap opens the login screen instead of selecting the
            // option.
            if (token.isNullOrEmpty()) {
                navController.navigate(R.id.loginFragment)
                return@setOnItemClickListener
            }
            // selectable holds optionBean.isVoted, so clicks are ignored once the user has voted
            // or the vote has ended.
            if (voteAdapter.selectable || voteAdapter.showResult) {
                return@setOnItemClickListener
            }
            voteAdapter.selectedPosition = position
            voteAdapter.notifyDataSetChanged()
            // 点击选项后更新按钮状态为可提交
            updateVoteButton(false, false, true)
        }
        // 提交投票
        tv_vote.clickWithInterval {
            // A vote is submitted only when this fragment sits inside OrgCircleFragment, and only
            // from that parent's checkLoginThen callback.
            if (parentFragment is OrgCircleFragment) {
                (parentFragment as OrgCircleFragment).checkLoginThen {
                    // Guards against no selection (-1) and an out-of-range index: with 4 options,
                    // positions 0 to 3 pass and 4 is dropped.
                    if (voteAdapter.selectedPosition != -1 && voteAdapter.selectedPosition < voteAdapter.getItems()!!.size) {
                        // The id is kept so the voteInfo observer can announce it when the next
                        // poll state arrives.
                        selectedOptionId = voteAdapter.getItems()?.get(voteAdapter.selectedPosition)?.id
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("votingId", votingId)
                        jsonObject.addProperty("optionId", selectedOptionId)
                        viewModel.submitVote(jsonObject)
                    }
                }
            }
        }
    }

    /**
     * isVoted hides the button; otherwise isDo chooses between the active look and the faded look.
     * isOver is applied last and overrides both, so isVoted=true with isOver=true still ends with
     * a visible grey "投票已结束" button.
     */
    private fun updateVoteButton(isVoted: Boolean, isOver: Boolean, isDo: Boolean) {
        if(isVoted) {
            tv_vote.visibility = View.GONE
            tv_vote_tip.visibility = View.GONE
            tv_vote.isClickable = false
        } else {
            tv_vote.visibility = View.VISIBLE
            tv_vote.text = "提交投票"
            if (isDo) {
                val drawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 17f).toFloat())
                    .setSolidColor(Color.parseColor("#FDF1E7"))
                    .build()
                tv_vote.background = drawable
                tv_vote.setTextColor(Color.parseColor("#e0701b"))
                tv_vote.isClickable = true
                tv_vote_tip.visibility = View.VISIBLE
            } else {
                val drawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 17f).toFloat())
                    .setSolidColor(Color.parseColor("#80FDF1E7"))
                    .build()
                tv_vote.background = drawable
                tv_vote.setTextColor(Color.parseColor("#80e0701b"))
                tv_vote.isClickable = false
                tv_vote_tip.visibility = View.GONE
            }
        }
        if(isOver){
            tv_vote.visibility = View.VISIBLE
            tv_vote_tip.visibility = View.GONE
            tv_vote.isClickable = false

            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 17f).toFloat())
                .setSolidColor(Color.parseColor("#F1F1F1"))
                .build()
            tv_vote.background = drawable
            tv_vote.text = "投票已结束"
            tv_vote.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Unregisters before the base teardown so EventBus stops delivering refresh events to this
     * view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // Clears the cached follow and like states so the reloaded feed starts without them.
        discussionAdapter.focusLikeMap?.clear()
        refresh2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(loginResult: RefreshHomeEvent) {
        // Same reset as after login: the cached states are cleared, then the feed and the poll are
        // reloaded.
        discussionAdapter.focusLikeMap?.clear()
        refresh2()
    }

    fun loadRecommendList(type: String) {
        // Does nothing when no org id was passed; total comes from the base fragment.
        currentOrgId()?.let {
            viewModel.loadCircleRecommendList(it, type,total)
        }
    }

    fun currentOrgCircleBean(): OrgCircleBean? {
        return orgCircleBean
    }

    fun currentOrgId(): String? {
        return orgId
    }

    fun loadVoteInfo(){
        currentOrgId()?.let {
            viewModel.loadCircleVoteInfo(it)
        }
    }
    fun currentSelectedType() = selectedType

    fun setupBlocksAndObservers() {
        // Tabs come from the circle's blocks, copied so that "全部" can be put first; with no bean
        // or no blocks, no tabs are shown.
        currentOrgCircleBean()?.blocks?.toMutableList()?.let { data ->
            data.add(0, "全部")
            typeAdapter.updateTypes(data,true)
        }
        viewModel.recommendList.observe(viewLifecycleOwner) { bean ->
            postRefresh(bean.items.size)
            val currentPos = viewModel.selectedPosition.get()!!
            if (currentPos != -1) {
                val newList = bean.items.toMutableList<Any>()
                discussionAdapter.updateItem(newList, viewModel.selectedPosition.get()!!)
                viewModel.selectedPosition.set(-1)
            } else {
                discussionAdapter.loadItems(bean.items.toMutableList<Any>(), pageIndex > 0)
            }
        }

        viewModel.voteInfo.observe(viewLifecycleOwner) { optionBean ->
            if(optionBean != null && !optionBean.options.isNullOrEmpty()) {
                cl_vote.visibility = View.VISIBLE
                votingId = optionBean.id
                tv_vote_title?.text = optionBean.name
                if("已结束" != optionBean.status ){
                    if (!selectedOptionId.isNullOrEmpty()) {
                        EventBus.getDefault().post(RefreshVoteEvent(selectedOptionId!!, optionBean))
                        selectedOptionId = null
                    }
                }
                // Every new poll state resets the button to a non-submittable look and clears the
                // selection, so the user must pick an option again before submitting.
                updateVoteButton(optionBean.isVoted,"已结束" == optionBean.status ,false)
                voteAdapter.selectedPosition = -1
                voteAdapter.selectable = optionBean.isVoted
                voteAdapter.showResult = "已结束" == optionBean.status

                voteAdapter.setSource(optionBean.options)
            }
        }

        // When the view model reports true, the poll is reloaded to pick up its current state.
        viewModel.voteBlocked.observe(this)  {
            if(it){
                //刷新
                loadVoteInfo()
            }
        }

    }

}
