/*
 * Builds the colleague search form and hands its criteria to a result screen. The criteria are a
 * nickname typed in the field, an organization, a set of provinces and an identity label. The
 * organization is chosen through a popup that navigates to a selection screen, and the choice
 * comes back as an EventBus event. The picked values live in fragment fields until the seek button
 * packs them into a Bundle. The same screen also lists recommended organizations from its own view
 * model and recommended users from a FollowViewModel, and registers with EventBus in initData and
 * unregisters in onDestroyView.
 */
package com.sollanix.application.ui.tools.colleague

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.sollanix.application.utils.dsl.createAdapter

import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.databinding.FragmentColleagueSeekBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.home.follow.FollowRecommendAdapter
import com.sollanix.application.ui.home.follow.FollowViewModel
import com.sollanix.lylib.common.throttleClick
import com.sollanix.lylib.common.throttleClicks
import com.noober.background.drawable.DrawableCreator

import app.util2.KeyboardUtils

import kotlinx.android.synthetic.main.fragment_colleague_seek.*

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.popup.ChoseOrgPopWindow
import app.popup.IdentityPopup
import app.popup.MultiProvincePopup

import app.util.showToast

import io.reactivex.disposables.Disposable

class ColleagueSeekFragment : BaseLoadBindingFragment<FragmentColleagueSeekBinding, ColleagueSeekViewModel>() {

    /**
     * Current province selection, passed to MultiProvincePopup as the preselected list and
     * replaced wholesale when the popup confirms; initView seeds it with a single "全部地区" entry.
     */
    private val provinces = mutableListOf<ProvinceCodeBean>()

    private var organizationId: String? = null
    private var organizationName: String? = null

    private var identityLabelValue: String? = null

    private var subscription: Disposable? = null

    private val orgAdapter = createAdapter<OrgCompanyBean>(R.layout.item_colleague_org_recommend) {
        onBind { holder, itemBean, _ ->
            holder.setText(R.id.tv_recommend_name, itemBean.name)
        }
    }

    private val followViewModel: FollowViewModel by lazy {
        ViewModelProvider(this)[FollowViewModel::class.java]
    }
    private val recognizeAdapter = FollowRecommendAdapter(this)

    override fun initViewModel(): ColleagueSeekViewModel {
        return ViewModelProvider(this)[ColleagueSeekViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_colleague_seek
    }

    override fun getLoadingTargetId(): Int {
        return R.id.nsl_content
    }

    /**
     * initView runs before initObserve and the first fetch, so both adapters are attached to their
     * lists before any result is submitted.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initView()
        initObserve()
        getRefreshRecommendInfo()
    }

    override fun loadData() {
        getRefreshRecommendInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initData so selection events stop reaching this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this)
        subscription?.dispose()
        hideKeyboardAndClearFocus()
    }

    /**
     * 选择组织事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orgCompanySelectEvent(eventBean: OrgCompanyBean) {
        // Delivered on the main thread because setOrganization writes to views.
        setOrganization(eventBean.id, eventBean.name)
    }

    /**
     * Passing null for both clears the organization; views are read with ?. so a call while the
     * view is absent only updates the fields.
     */
    private fun setOrganization(id: String?, name: String?) {
        organizationId = id
        organizationName = name
        tv_org_name?.text = organizationName
        iv_orgCompany_clear?.visibility =
            if (organizationName.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateSeekButton()
    }

    private fun initView() {
        tv_org_name.throttleClick {
            hideKeyboardAndClearFocus()
            // The popup reports a select type that is forwarded to orgSelectFragment; the chosen
            // organization returns through orgCompanySelectEvent rather than a navigation result.
            ChoseOrgPopWindow(context!!) {
                val bundle = Bundle()
                bundle.putInt("selectType", it)
                navController.navigate(R.id.orgSelectFragment, bundle)
            }.showAsDropDown(view)
        }

        iv_orgCompany_clear.throttleClick {
            setOrganization(null, null)
        }

        throttleClicks(tv_area, tv_chose_area) {
            hideKeyboardAndClearFocus()
            // An empty result shows "全部地区", otherwise only the first province's name is shown,
            // e.g. picking two provinces displays just the first one's name.
            MultiProvincePopup(requireContext(), provinces, "所在地区", true) {
                provinces.clear()
                provinces.addAll(it)
                tv_area.text = if (it.isEmpty()) "全部地区" else it[0].name
            }.showAsDropDown(view)
        }

        throttleClicks(tv_identity, tv_chose_identity) {
            hideKeyboardAndClearFocus()
            // Only requests the list; the identityListResult observer opens the popup once it
            // arrives.
            viewModel.getIdentityList()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            et_username.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
        }

        // Placeholder entry with id -1 that stands for every area.
        provinces.add(ProvinceCodeBean(-1, null, null, "全部地区", null, null, null, null, "全部地区"))
        rv_recommend.adapter = orgAdapter
        orgAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as OrgCompanyBean?
            setOrganization(item?.id, item?.name)
        }
        rv_recognize.adapter = recognizeAdapter
        recognizeAdapter.attentionEnabled = true

        // The area sent is the label text, not province codes. The check strips all whitespace, so
        // "   " counts as empty while "a b" counts as length 2. The search needs at least a
        // nickname or an organization.
        tv_seek.throttleClick {
            val nickName = et_username.text.toString().trim()
            val area = tv_area.text.toString()

            val normalizedNicknameLength = trimWhitespace(nickName).length
            if (normalizedNicknameLength == 0 && organizationName.isNullOrEmpty()) {
                showToast("请输入用户昵称或机构/企业名称")
                return@throttleClick
            }
            val bundle = Bundle()
            bundle.putString("bundle_colleague_nickName", nickName)
            bundle.putString("bundle_colleague_organizationId", organizationId)
            bundle.putString("bundle_colleague_organization_name", organizationName)
            bundle.putString("bundle_colleague_ipRegion", area)
            bundle.putString("bundle_colleague_identityLabelValue", identityLabelValue)
            navController.navigate(R.id.colleagueResultFragment, bundle)
        }

        et_username.clearEnabled = true
        // Every edit re-evaluates the seek button style.
        et_username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSeekButton()
            }
        })
    }

    /**
     * 初始化观察者
     */
    private fun initObserve() {
        viewModel.apply {
            colleaguesResult.observe(this@ColleagueSeekFragment) {
                orgAdapter.submitList(it)
            }

            // 获取身份标签
            identityListResult.observe(this@ColleagueSeekFragment) { list ->
                IdentityPopup(context!!, list!!.filterNotNull(), identityLabelValue, { label, value ->
                    tv_identity.text = label
                    // The label prefix picks the value prefix. For example, a label starting with
                    // "机构" and value 12 gives "Studysite-12". Any other label resets the value to
                    // null.
                    identityLabelValue = when {
                        label.startsWith("机构") -> "Studysite-$value"
                        label.startsWith("企业") -> "Company-$value"
                        else -> null
                    }
                }).showAsDropDown(view)
            }

            // Each emission replaces the recommended users shown in recognizeAdapter.
            followViewModel.getRecommendUserResult().observe(this@ColleagueSeekFragment) { list ->
                recognizeAdapter.updateUsers(list as MutableList<RecommendUser>)
            }
        }
    }

    /**
     * Passes 5 to both the organization and the user recommendation requests; called on first load
     * and again from loadData.
     */
    private fun getRefreshRecommendInfo() {
        // 获取推荐机构
        viewModel.getRecommendColleagueList(5)

        // 获取推荐用户
        followViewModel.getFollowList(5)
    }

    private fun hideKeyboardAndClearFocus() {
        et_username?.clearFocus()
        KeyboardUtils.hideKeyboard(et_username)
    }

    /**
     * The button is only restyled, never disabled, so the click handler repeats the same check. It
     * uses full orange when either a nickname or an organization is present, and the same colour
     * with 0x66 alpha otherwise.
     */
    private fun updateSeekButton() {
        val normalizedNicknameLength = trimWhitespace(et_username?.text.toString()).length
        val hasFilledTwoConditions = normalizedNicknameLength > 0 || !organizationName.isNullOrEmpty()
        val color = if (hasFilledTwoConditions) "#E0701B" else "#66E0701B"
        tv_seek?.background = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 23f).toFloat())
                .setSolidColor(Color.parseColor(color))
                .build()
    }

    private fun trimWhitespace(value: String): String {
        // Removes every whitespace character, inner ones included, not just the ends.
        return value.replace("\\s".toRegex(), "")
    }
}
