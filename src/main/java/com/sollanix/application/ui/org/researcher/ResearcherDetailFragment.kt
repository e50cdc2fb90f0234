/*
 * Shows one researcher's profile and the clinical trials they joined, with a status filter,
 * refresh and load-more, WeChat sharing and a contact popup. initData reads the researcher id,
 * wires the trial lists and the pull-to-refresh layout, observes two ViewModel results and then
 * requests the detail. Each detail result is stored in researcher and drawn by bindDetail; whether
 * isDrugRecorded is set decides if the trial list or the profile scroll view is shown. Trial
 * results fill the trial adapter. The later reload, refresh, load-more and share handlers read the
 * shared researcher, selectedIndex and researcherId fields, so they depend on the detail having
 * arrived first.
 */
package com.sollanix.application.ui.org.researcher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.binding.CustomEmptyState
import app.binding.setLoginRequiredClick
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.file.WeChatShare
import loadstate.LoadService
import loadstate.OnReloadListener
import app.popup.ContactResearcherPopup
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.adapter.ResearcherMajorAdapter
import com.sollanix.application.ui.org.researcher.adapter.ResearcherTrialStatusAdapter
import com.sollanix.application.ui.org.trial.OrgTrialAdapter
import com.sollanix.application.view.LYTextView
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.ReadMoreTextView
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ResearcherDetailFragment : BaseLoadFragment<ResearcherViewModel>() {

    /**
     * Read from the fragment arguments in initData; when it is null no request is ever made and
     * the page stays in its loading state.
     */
    private var researcherId: String? = null
    /**
     * Wraps the refresh layout to switch between loading and content; created in initData before
     * any request, so the observers can call it.
     */
    private var loadService: LoadService? = null
    /**
     * Index of the tapped status chip; it stays null until a chip is tapped, and null != 0 is
     * true, so the filter condition is passed as true with a null value.
     */
    private var selectedIndex: Int? = null
    /**
     * Set from the first trial result only, so later filtered results never change it.
     */
    private var hasTrials: Boolean? = null
    /**
     * Built on the first contact tap and then reused for later taps.
     */
    private var contactPopup: ContactResearcherPopup? = null
    /**
     * Latest detail result, read by the reload, refresh and share closures for the site id, name,
     * avatar and link id.
     */
    private var researcher: ResearcherBean? = null
    /**
     * Both major adapters are created lazily and are only attached in bindDetail when their list
     * is non-empty.
     */
    private val medicineAdapter by lazy {
        ResearcherMajorAdapter(
            this,
            arrayListOf()
        )
    }
    private val applianceAdapter by lazy {
        ResearcherMajorAdapter(
            this,
            arrayListOf()
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_researcher_detail

    override fun initViewModel(): ResearcherViewModel =
        ViewModelProvider(this).get(ResearcherViewModel::class.java)

    fun useRefresh(): Boolean = true

    override val targetViewId: Int? get() = R.id.cl_researcher_detail


    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            researcherId = it.getString("BUNDLE_KEY_RESEARCHER_ID")
        }
        // Loading is shown at once; the reload listener repeats the trial request with the current
        // status filter and researcher id.
        loadService =
            LoadService(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)).apply {
                showLoading()
                setOnReloadListener(object : OnReloadListener {
                    override fun onReload() {
                        loadService?.showLoading()
                        viewModel.getTrials(
                            researcher?.studysiteId ?: "",
                            cdeProjectStatus = CommonUtils.valueIf(selectedIndex != 0, selectedIndex),
                            investigatorId = researcherId
                        )
                    }
                })
            }

        // A chip tap stores the index and requests the first page again (isLoadMore = false);
        // after the assignment the condition equals it != 0, so index 0 gives a false condition.
        val responseStatusAdapter = ResearcherTrialStatusAdapter() {
            loadService?.showLoading()
            selectedIndex = it
            viewModel.getTrials(
                researcher?.studysiteId ?: "",
                cdeProjectStatus = CommonUtils.valueIf(selectedIndex != 0, it),
                isLoadMore = false,
                investigatorId = researcherId
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_trial_status)
            .layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_trial_status)
            .adapter = responseStatusAdapter
        //注册列表
        val rvAdapter = OrgTrialAdapter(
            arrayListOf(),
            showCount = false,
            {
                val bundle = bundleOf("BUNDLE_KEY_TRIAL_ID" to it.id)
                navController.navigate(R.id.trialDetailFragment, bundle)
            }, emptyText = "该研究者暂无参与试验哦"

        )
        requireView().findViewById<RecyclerView>(R.id.rv_trial)
            .layoutManager = LinearLayoutManager(this.activity)

        requireView().findViewById<RecyclerView>(R.id.rv_trial).adapter = rvAdapter

        // Refresh and load-more send the same filter and researcher id; load-more marks the
        // request as a next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                viewModel.getTrials(
                    researcher?.studysiteId ?: "",
                    cdeProjectStatus = CommonUtils.valueIf(selectedIndex != 0, selectedIndex),
                    investigatorId = researcherId
                )
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                viewModel.getTrials(
                    researcher?.studysiteId,
                    cdeProjectStatus = CommonUtils.valueIf(selectedIndex != 0, selectedIndex),
                    isLoadMore = true,
                    investigatorId = researcherId
                )
            }
        // Stores the bean first so the trial request and later closures can read it, then picks
        // the layout and binds the detail.
        viewModel.researcherDetailResult.observe(viewLifecycleOwner) {
            researcher = it
            // Researchers with drug records get the trial list: the profile scroll view is hidden
            // and trials are requested from the first page; the rest see only the profile, with
            // the trial tag, chips and refresh layout hidden.
            if (it.isDrugRecorded) {
                requireView().findViewById<NestedScrollView>(R.id.scrollview).visibility = View.GONE
                viewModel.getTrials(
                    cdeProjectStatus = CommonUtils.valueIf(selectedIndex != 0, selectedIndex),
                    isLoadMore = false,
                    investigatorId = researcherId
                )
            } else {
                loadService?.showContent()
                requireView().findViewById<LYTextView>(R.id.tv_researcher_tag).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_trial_status).visibility =
                    View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                    View.GONE
                requireView().findViewById<NestedScrollView>(R.id.scrollview).visibility =
                    View.VISIBLE
            }
            bindDetail(it)
        }
        // Called for both first-page and load-more results, so finishRefresh and finishLoadMore
        // are both called each time.
        viewModel.companyTrialsResult.observe(viewLifecycleOwner) {
            // Latches the first answer. Example: a first total of 5 makes it true, so a later
            // filter with 0 results keeps the chip row visible; a first total of 0 makes it false,
            // and the row hides whenever the total is 0.
            if (hasTrials == null) {
                hasTrials = it.totalCount > 0
            }
            loadService?.showContent()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // The flag tells the adapter whether this page came from load-more.
            rvAdapter.setSource(it.items.toList(), it.isLoadMore == true)

            // For drug-recorded researchers this text replaces the count that bindDetail set from
            // cdeProjectCount with the total from this result.
            if (researcher?.isDrugRecorded == true) {
                requireView().findViewById<LYTextView>(R.id.tv_researcher_tag).text =
                    "参与试验 ${it.totalCount}"
                requireView().findViewById<RecyclerView>(R.id.rv_trial_status).visibility =
                    if (it.totalCount == 0 && hasTrials == false) View.GONE else View.VISIBLE
            } else {
                requireView().findViewById<LYTextView>(R.id.tv_researcher_tag).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_trial_status).visibility =
                    View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                    View.GONE
            }
        }

        // The error callback chooses the message by code: 404 or 403 gives the not-found text, any
        // other code the retry text.
        researcherId?.apply {
            viewModel.getResearcherDetailAndTrials(this) {
                showError(
                    if (it.errorCode == 404 || it.errorCode == 403) {
                        "当前研究者不存在或已被删除，无法访问"
                    } else {
                        "加载失败，点击重试"
                    }
                )
            }
        }

    }

    /**
     * Binds every profile view from one bean; it runs again for each detail result, so it sets
     * visibility both ways wherever it can.
     */
    private fun bindDetail(it: ResearcherBean) {
        requireView().findViewById<BLTextView>(R.id.bt_office).isGone = it.hospitalDepartmentId.isNullOrEmpty()

        requireView().findViewById<TextView>(R.id.tv_share).onClick {
            //判断是否安装了微信
            val wechat = WeChatShare.create(requireContext())!!
            // The share popup is opened only when WeChat is installed; otherwise a toast is shown
            // and the click ends.
            if (!wechat.isWeChatInstalled()) {
                ToastUtils.showToast("您还未安装微信客户端")
                return@onClick
            }
            // Callback mapping: onCancel copies the H5 detail link built from the researcher id to
            // the clipboard, onFailure shares with type 0 and onSuccess with type 1.
            WeChatShare.create(context!!, object : WeChatShare.ShareCallback {
                override fun onCancel() {
                    copyToClipboard(
                        requireContext(),
                        "${RetrofitClient.h5Url}/layout/researchistDetail?id=${researcher?.id}"
                    )
                    ToastUtils.showToast("复制成功")
                }

                override fun onFailure() {
                    shareToWeChat(0)
                }

                override fun onSuccess() {
                    shareToWeChat(1)
                }
            })!!.toggleSharePopup(requireView().findViewById<TextView>(R.id.tv_share))
        }

        requireView().findViewById<BLButton>(R.id.bt_contact).apply {
            // The contact button is hidden only when email, phone and identityUserId are all null
            // or empty.
            isVisible = !(
                it.email.isNullOrEmpty() &&
                    it.phone.isNullOrEmpty() &&
                    it.identityUserId.isNullOrEmpty()
                )

            // The popup is built once from the bean of the first bind; later taps reuse it.
            setLoginRequiredClick { view ->
                if (contactPopup == null) {
                    contactPopup = ContactResearcherPopup(this@ResearcherDetailFragment, it)
                }
                contactPopup?.showAsDropDown(view)
            }
        }

        // 研究室
        requireView().findViewById<BLTextView>(R.id.bt_office).onClick { _ ->
            navController.navigate(
                R.id.officeDetailFragment,
                bundleOf(
                    "BUNDLE_KEY_OFFICE_ID" to it.hospitalDepartmentId,
                    "BUNDLE_ORG_ID" to it.studysiteId
                )
            )
        }
        // A null department list counts as 0. Example: 2 device and 1 drug department give 3, so
        // the profile is drawn and the record tag reads 3; 0 and 0 take the empty-state branch.
        val deviceRecordedSize = it.deviceRecordedClinicalDepartments?.size ?: 0
        val drugRecordedSize = it.drugRecordedClinicalDepartments?.size ?: 0
        if (deviceRecordedSize + drugRecordedSize > 0) {
            // loadingStateView belongs to the base class and is separate from loadService above.
            loadingStateView?.showContent()
            requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            requireView().findViewById<ImageFilterView>(R.id.tv_researcher_head).run {
                // The avatar request carries the client token; the default head image is used as
                // placeholder.
                ImageLoader.load(
                    this,
                    requireContext(),
                    MediaUtils.getImageUrl(it.avatar),
                    RetrofitClient.token,
                    placeholder = R.mipmap.ic_org_contacts_default_head
                )
            }
            requireView().findViewById<TextView>(R.id.tv_researcher_name).text = it.fullName
            // The enter icon shows only for settled researchers.
            requireView().findViewById<ImageView>(R.id.tv_enter).isVisible = it.isSettled

            requireView().findViewById<TextView>(R.id.tv_org_name).apply {
                text = it.studysiteName
                // Tapping the site name navigates only when the site id is non-null.
                onClick { _ ->
                    if (it.studysiteId != null) {
                        navController.navigate(
                            R.id.orgDetailHomeFragment,
                            bundleOf("BUNDLE_ORG_ID" to it.studysiteId)
                        )
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tv_researcher_identity).apply {
                text = it.hospitalDepartmentName
                isVisible = !it.hospitalDepartmentName.isNullOrEmpty()
            }
            requireView().findViewById<TextView>(R.id.tv_researcher_job).text =
                LinkSpanFactory.orDash(it.jobTitle)

            // For drug-recorded researchers this text is later overwritten by the trial observer.
            requireView().findViewById<LYTextView>(R.id.tv_researcher_tag).text =
                "参与试验数 ${it.cdeProjectCount}"

            requireView().findViewById<LYTextView>(R.id.tv_record_tag).text =
                "备案专业 ${deviceRecordedSize + drugRecordedSize}"

            requireView().findViewById<ConstraintLayout>(R.id.cl_record).visibility =
                if (deviceRecordedSize + drugRecordedSize == 0) View.GONE else View.VISIBLE

            //器械的备案情况
            if (!it.deviceRecordedClinicalDepartments.isNullOrEmpty()) {
                // Each section is filled only when its list is non-empty; the layout manager and
                // adapter are set again on every bind, and the adapter gets a copy of the list.
                requireView().findViewById<RecyclerView>(R.id.rv_appliance_record_content)
                    .apply {
                        layoutManager = LinearLayoutManager(activity)
                        adapter = applianceAdapter
                    }
                requireView().findViewById<LinearLayout>(R.id.rl_appliance_record).visibility =
                    View.VISIBLE
                applianceAdapter.setSource(it.deviceRecordedClinicalDepartments?.toList())
            }

            //药品的备案情况
            if (!it.drugRecordedClinicalDepartments.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_medicine_record_content).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = medicineAdapter
                }
                requireView().findViewById<LinearLayout>(R.id.rl_medicine_record).visibility =
                    View.VISIBLE
                medicineAdapter.setSource(it.drugRecordedClinicalDepartments?.toList())
            }
            requireView().findViewById<LinearLayout>(R.id.rl_info).visibility =
                if (it.personalProfile.isNullOrEmpty()) View.GONE else View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.rl_special).visibility =
                if (it.specialty.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The outer block hides only when both profile and specialty are empty; each inner row
            // hides on its own text.
            requireView().findViewById<ConstraintLayout>(R.id.cl_special_info).visibility =
                if (it.personalProfile.isNullOrEmpty() && it.specialty.isNullOrEmpty()) View.GONE else View.VISIBLE

            requireView().findViewById<ReadMoreTextView>(R.id.tv_speciality_content).setText(
                LinkSpanFactory.orDash(it.specialty), TextView.BufferType.NORMAL
            )
            requireView().findViewById<ReadMoreTextView>(R.id.tv_info_content).setText(
                LinkSpanFactory.orDash(it.personalProfile), TextView.BufferType.NORMAL
            )
        } else {
            // The custom empty state is added and then shown by its key, replacing the profile
            // when no department is recorded.
            loadingStateView?.addState(CustomEmptyState("该研究者已取消所有备案哦"))
            loadingStateView?.showState("CUSTOM_EMPTY")
        }
    }

    /**
     * Sends the same detail request and error mapping as the end of initData.
     */
    override fun loadData() {
        researcherId?.apply {
            viewModel.getResearcherDetailAndTrials(this) {
                showError(
                    if (it.errorCode == 404 || it.errorCode == 403) {
                        "当前研究者不存在或已被删除，无法访问"
                    } else {
                        "加载失败，点击重试"
                    }
                )
            }
        }
    }

    /**
     * The type from the share callback is passed through unchanged. The title falls back to the
     * bare label when the name is null or empty; a name X gives the recommendation text followed
     * by X.
     */
    private fun shareToWeChat(type: Int) {
        val title =
            if (researcher?.fullName.isNullOrEmpty()) "研究者" else "向您推荐研究者${researcher?.fullName}"

        // Shares the same H5 detail link that onCancel copies, with the avatar and site name, and
        // the default head image as thumbnail resource.
        WeChatShare.create(context!!)!!
            .shareWebpage(
                "${RetrofitClient.h5Url}/layout/researchistDetail?id=${researcher?.id}",
                title,
                requireContext(),
                researcher?.avatar,
                researcher?.studysiteName,
                type,
                thumbRes = R.mipmap.ic_org_contacts_default_head
            )
    }
}
