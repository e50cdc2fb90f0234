/*
 * Loads the user's institution and company permissions through ToolsViewModel and turns them into
 * two grouped tool lists, one ToolsGroupAdapter each, beside three fixed personal tools. Loading
 * starts from onResume, pull-to-refresh and a switch of institution or company. Each answer
 * arrives in userPermissionResult, and showPermissions picks the current entries by the ids saved
 * in SharedPrefs. permissionBean keeps the last answer, so the switch pickers list entries without
 * a new request.
 */
package com.sollanix.application.ui.tools

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.file.SpKeys
import app.popup.OrgSelectPopup
import app.util.ToastUtils
import app.util2.SharedPrefs
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyDtoBean
import com.sollanix.application.bean.UserOrgCompanyPermissionBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.singleClick

/**
 * 工具页（底部第4个tab）：当前机构和企业的工具，按权限分组展示。
 * 机构/企业可以切换，选中项保存在 SpKeys 下，下次进入默认选中。
 * @param viewPager 首页的 ViewPager，只有工具页是当前页时才在 onResume 中刷新
 */
class ToolsFragment(private val viewPager: ViewPager2? = null) : BaseAppVmNoBindingFragment<ToolsViewModel>() {

    /**
     * The second constructor argument follows the same convention as showOrgSelect: 0 for the
     * institution, 1 for the company.
     */
    private lateinit var orgGroupAdapter: ToolsGroupAdapter
    private lateinit var companyGroupAdapter: ToolsGroupAdapter

    //最近一次查询到的权限
    private var permissionBean: UserOrgCompanyPermissionBean? = null

    //是否已加载过权限
    private var loaded = false

    /**
     * Becomes true with the first permission answer and is never set back to false.
     */
    fun isLoaded(): Boolean = loaded

    override fun getLayoutId(): Int = R.layout.fragment_tools

    override fun initViewModel(): ToolsViewModel = ViewModelProvider(this)[ToolsViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        val root = requireView()
        orgGroupAdapter = ToolsGroupAdapter(this, 0)
        companyGroupAdapter = ToolsGroupAdapter(this, 1)
        root.findViewById<RecyclerView>(R.id.rv_org)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orgGroupAdapter
        }
        root.findViewById<RecyclerView>(R.id.rv_company)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = companyGroupAdapter
        }
        //切换机构
        root.findViewById<TextView>(R.id.tv_select_org)?.singleClick {
            // The picker lists come from the last answer. Before any answer they are empty, and
            // showOrgSelect returns without opening.
            showOrgSelect(0, permissionBean?.studysiteDtos.orEmpty())
        }
        //切换企业
        root.findViewById<TextView>(R.id.tv_select_org_company)?.singleClick {
            showOrgSelect(1, permissionBean?.companyDtos.orEmpty())
        }
        //个人工具：学院、找同事、不良事件术语
        bindPersonTool(root, R.id.v_tool_college, "学院", R.mipmap.icon_college, R.id.collegeHomeFragment)
        bindPersonTool(root, R.id.v_tool_colleague, "找同事", R.mipmap.icon_colleague, R.id.colleagueSeekFragment)
        bindPersonTool(root, R.id.v_tool_brinetor, "BRINETOR5.0", R.mipmap.icon_brinetor, R.id.BRINETORListFragment)
        // The refresh animation is stopped either by the result observer or by the error callback
        // in loadPermissions.
        root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            loadPermissions()
        }
        // A null answer still stops the refresh animation but leaves the lists as they were.
        viewModel.userPermissionResult.observe(viewLifecycleOwner) { bean ->
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            bean?.let { showPermissions(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: a pager showing index 0 skips the request on resume, and it is sent once the
        // user is on index 3. Without a pager every resume loads.
        if (viewPager == null || viewPager.currentItem == TOOLS_TAB_INDEX) {
            loadPermissions()
        }
    }

    /**
     * On failure the refresh animation is stopped here, because no result reaches the observer to
     * stop it.
     */
    private fun loadPermissions() {
        // Without a login the query is skipped inside the view model.
        viewModel.loadOrgCompanyPermissions {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            ToastUtils.showToast(it.errorMessage)
        }
        viewModel.loadProjectMessageCount()
    }

    private fun showPermissions(bean: UserOrgCompanyPermissionBean) {
        loaded = true
        permissionBean = bean
        // The answer is kept before this check, so one that arrives without a view still feeds
        // isLoaded and the pickers.
        val root = view ?: return
        val orgId = SharedPrefs.getStringOrInt(SpKeys.orgIdKey())
        val companyId = SharedPrefs.getStringOrInt(SpKeys.companyIdKey())
        // The saved id picks the current entry; an id no longer in the list falls back to the first.
        val org = bean.studysiteDtos.firstOrNull { it.id == orgId } ?: bean.studysiteDtos.firstOrNull()
        val company = bean.companyDtos.firstOrNull { it.id == companyId } ?: bean.companyDtos.firstOrNull()

        //机构工具
        root.findViewById<View>(R.id.cl_org)?.visibility = if (org == null) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_select_org)?.text = org?.name
        val orgGroups = bean.studysitePermissionStates.orEmpty()
        orgGroupAdapter.setAllPermissions(orgGroups.flatMap { it.children })
        orgGroupAdapter.setOrgInfo(
            orgId = org?.id,
            orgName = org?.name,
            orgLogo = org?.logo,
            imId = bean.studysiteMessageStates?.organizationContactId,
            businessType = org?.businessType,
            researcherId = bean.studysiteMessageStates?.investigatorId
        )
        orgGroupAdapter.setSource(if (org == null) emptyList() else orgGroups)
        // Missing message states count as 0. The flag comes from the unread project count of the
        // chosen institution.
        orgGroupAdapter.setStudysiteCommunicateCount(bean.studysiteMessageStates?.allC2CUnreadMsgNum ?: 0)
        orgGroupAdapter.setStudysiteCommunicateFlag(org?.unReadProjectCount ?: 0)

        //企业工具
        root.findViewById<View>(R.id.cl_org_company_tools)?.visibility =
            if (company == null) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_select_org_company)?.text = company?.name
        val companyGroups = bean.companyPermissionStates
        companyGroupAdapter.setAllPermissions(companyGroups.flatMap { it.children })
        // The company side passes no researcherId, unlike the institution side.
        companyGroupAdapter.setOrgInfo(
            orgId = company?.id,
            orgName = company?.name,
            orgLogo = company?.logo,
            imId = bean.companyMessageStates?.organizationContactId,
            businessType = company?.businessType
        )
        companyGroupAdapter.setSource(if (company == null) emptyList() else companyGroups)
        companyGroupAdapter.setCompanyCommunicateCount(bean.companyMessageStates?.allC2CUnreadMsgNum ?: 0)
    }

    /**
     * 个人工具的一格（与权限工具同样的图标加名称），点击打开 destId
     */
    private fun bindPersonTool(root: View, @IdRes tileId: Int, name: String, @DrawableRes icon: Int, @IdRes destId: Int) {
        // A missing tile is skipped. Inside a tile, tv_tools_name and iv_icon must exist, because
        // their lookups are not null-checked.
        val tile = root.findViewById<View>(tileId) ?: return
        tile.findViewById<TextView>(R.id.tv_tools_name).text = name
        tile.findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
        tile.singleClick { getNavController().navigate(destId) }
    }

    /**
     * 切换机构(type 0)或企业(type 1)，选中后保存并重新查询权限
     */
    private fun showOrgSelect(type: Int, list: List<OrgCompanyDtoBean>) {
        if (list.isEmpty()) return
        // The name shown now is passed to the popup as the current choice.
        val current = view?.findViewById<TextView>(
            if (type == 0) R.id.tv_select_org else R.id.tv_select_org_company
        )?.text?.toString()
        OrgSelectPopup(type, requireContext(), current, list.toMutableList()) {
            if (type == 0) {
                // Only the chosen side's id is passed. The reload below then selects it through
                // the saved id in showPermissions.
                viewModel.saveCompanyOrgIds(orgId = it.id)
            } else {
                viewModel.saveCompanyOrgIds(companyId = it.id)
            }
            loadPermissions()
        }.showAtLocation(requireView(), Gravity.BOTTOM, 0, 0)
    }

    companion object {
        //工具页在首页 ViewPager 中的位置
        private const val TOOLS_TAB_INDEX = 3
    }
}
