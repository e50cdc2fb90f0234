/*
 * Shows the permission groups as rows, each with its group name and a nested three-column grid of
 * tools, and turns a tap on a tool into a navigation call. Each group's ToolsGridAdapter is built
 * once on first bind and cached in gridAdapters under the group name. Later count updates, red
 * dots and seen marks are pushed into those cached grids without rebinding the outer list. The
 * click callback reads the org fields and permissions when a tool is tapped, not when the grid is
 * built. So setOrgInfo and setAllPermissions only need to run before the user taps, and later
 * calls change what the next tap passes on.
 */
package com.sollanix.application.ui.tools

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.OrgCompanyPermissionGroupBean
import com.sollanix.application.bean.event.CheckUpgradeEvent
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.GridSpaceItemDecoration
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * gridType is passed unchanged to every ToolsGridAdapter this adapter creates, and fragment
 * supplies the NavController used for all tool navigation.
 */
class ToolsGroupAdapter(private val fragment: Fragment, private val gridType: Int) :
    BaseSimpleRecyclerAdapter<OrgCompanyPermissionGroupBean>(R.layout.item_tools_group) {
    /**
     * The org fields below stay null until setOrgInfo runs, and a tap before that puts null
     * strings into the bundle.
     */
    private var orgId: String? = null
    private var orgName: String? = null
    private var orgLogo: String? = null
    private var imId: String? = null
    private var businessType: Int? = null
    private var researcherId: String? = null

    //项目待处理数，分组的表格创建时交给它
    private var studysiteProjectCount = 0

    //用于全局获取 ToolsGridAdapter ,方便在任一次刷新中数据和UI同步更新
    private val gridAdapters: MutableMap<String, ToolsGridAdapter> = mutableMapOf()

    //定义完整的permission数组，用于打开权限管理工具时传递
    private var permissions: List<OrgCompanyPermissionBean> = mutableListOf()


    /**
     * Shown when there are no groups; the text tells the user there are no permissions.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无权限"
    }

    /**
     * This is a no-op unless a grid adapter is cached under this exact key, which happens only if
     * a group with that name has been bound.
     */
    fun setCompanyCommunicateCount(count: Int) {
        gridAdapters["Membership.AppCompanyTools.ProjectComminicate"]?.setOrgMessageCount(count)
    }

    /**
     * Like the company variant, this does nothing until a grid under this key has been created by
     * onBindItemView.
     */
    fun setStudysiteCommunicateCount(count: Int) {
        gridAdapters["Membership.AppStudysiteTools.ProjectComminicate"]?.setOrgMessageCount(count)
    }

    /**
     * The count is also stored so that a grid created later under this key is seeded with it at
     * creation time, not only the grid that exists now.
     */
    fun setStudysiteCommunicateFlag(count: Int) {
        studysiteProjectCount = count
        gridAdapters["Membership.AppStudysiteTools.ProjectComminicate"]?.setStudysiteProjectCount(count)

    }


    /**
     * Binds one group row by setting its name, attaching a cached or new grid adapter, and handing
     * it the group's children.
     */
    override fun onBindItemView(itemView: View, position: Int, itemData: OrgCompanyPermissionGroupBean) {
        itemView.findViewById<TextView>(R.id.tv_group_name).text = itemData.displayName
        val rvToolsPermission: RecyclerView = itemView.findViewById(R.id.rv_tool_permissions)
        rvToolsPermission.layoutManager = GridLayoutManager(itemView.context, 3)
        // Only a newly created grid's click lambda captures this controller, so a cached grid
        // keeps the controller from the bind that created it.
        val navController = fragment.findNavController()


        //按分组名缓存 ToolsGridAdapter，已存在时直接复用
        val adapter = if (gridAdapters.containsKey(itemData.name)) {
            // The lookup returns a nullable value even though the key is present, which is why
            // adapter is nullable below.
            gridAdapters[itemData.name]
        } else {
            // The callback receives the tapped tool's permission key and chooses a destination by
            // exact string match, so a key with any other spelling falls to the else branch.
            val gridAdapter = ToolsGridAdapter(gridType, itemData.children.toMutableList()) {
                // Every branch starts from this bundle; branches that put BUNDLE_ORG_ID again
                // overwrite it with the same orgId value.
                val arguments = bundleOf("BUNDLE_ORG_ID" to orgId)
                when (it) {
                    //组织工具
                    "Membership.AppStudysiteTools.StudysiteInvestigators" -> {
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        arguments.putString("BUNDLE_ORG_ID", orgId)
                        navController.navigate(R.id.action_mainFragment_to_researcherManageFragment, arguments)
                    }
                    "Membership.AppStudysiteTools.StudysiteSSUInfo" -> {
                        navController.navigate(R.id.SSUFlowFragment, arguments)
                    }
                    "Membership.AppStudysiteTools.OrganizationMessages" -> {
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        arguments.putString("BUNDLE_KEY_IM_ID", imId)
                        arguments.putString("CHAT_TYPE", "CHAT_TYPE_ORG_CONTACT")
                        navController.navigate(
                            R.id.action_mainFragment_to_orgMessageFragment, arguments
                        )
                    }
                    "Membership.AppStudysiteTools.StudysiteProjects" -> {
                        arguments.putInt("BUNDLE_KEY_TAB_INDEX", -1)
                        navController.navigate(R.id.velneRexFragment, arguments)
                    }
                    "Membership.AppStudysiteTools.StudysiteArticles" -> {
                        navController.navigate(
                            R.id.action_mainFragment_to_orgArticleListFragment, arguments
                        )
                    }
                    "Membership.AppStudysiteTools.StudysiteContacts" -> {
                        navController.navigate(R.id.contactsFragment, arguments)
                    }
                    "Membership.AppCompanyTools.CompanyContact" -> {
                        // A null businessType is sent as 0, because putInt cannot store null.
                        arguments.putInt("BUNDLE_KEY_BUSINESSTYPE", businessType ?: 0)
                        arguments.putInt("BUNDLE_KEY_TYPE", 1)
                        arguments.putString("BUNDLE_ORG_ID", orgId)
                        navController.navigate(R.id.companyContactsFragment, arguments)
                    }

                    "Membership.AppCompanyTools.OrganizationMessages" -> {
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        arguments.putString("BUNDLE_KEY_IM_ID", imId)
                        arguments.putString("CHAT_TYPE", "CHAT_TYPE_COMPANY_CONTACT")
                        navController.navigate(R.id.action_mainFragment_to_orgMessageFragment, arguments)
                    }
                    "Membership.AppCompanyTools.CompanyEvents" -> {
                        arguments.putInt("BUNDLE_KEY_TYPE", 1)
                        arguments.putString("BUNDLE_ORG_ID", orgId)
                        navController.navigate(R.id.myPublishActivityFragment, arguments)
                    }
                    //从企业工具进入，展示企业文章
                    "Membership.AppCompanyTools.CompanyArticles" -> {
                        arguments.putInt("BUNDLE_KEY_TYPE", 1)
                        arguments.putString("BUNDLE_ORG_ID", orgId)
                        navController.navigate(R.id.action_mainFragment_to_orgArticleListFragment, arguments)
                    }
                    //组织简介
                    "Membership.AppStudysiteTools.StudysiteInfos" -> {
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        arguments.putString("BUNDLE_KEY_ORG_LOGO", orgLogo)
                        navController.navigate(R.id.orgInfoPercentFragment, arguments)
                    }
                    "Membership.AppStudysiteTools.MyProfile" -> {
                        arguments.putString("BUNDLE_KEY_RESEARCHER_ID", researcherId)
                        arguments.putBoolean("BUNDLE_KEY_RESEARCHER_IS_MINE", true)
                        navController.navigate(R.id.researcherEditFragment, arguments)
                    }
                    "Membership.AppStudysiteTools.PersonnelManagement" -> {
                        // With no permissions set, the tap is ignored; the labelled return exits
                        // only this lambda, not onBindItemView.
                        if (permissions.isEmpty()) {
                            return@ToolsGridAdapter
                        }
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        // A copy is made as an ArrayList because putParcelableArrayList takes an
                        // ArrayList, and this copy is what the destination receives.
                        arguments.putParcelableArrayList("BUNDLE_KEY_PERMISSIONS", ArrayList(permissions))
                        navController.navigate(R.id.action_mainFragment_to_permissionToolFragment, arguments)
                    }
                    "Membership.AppCompanyTools.PermissionManagement" -> {
                        // Unlike PersonnelManagement, this branch does not check for an empty
                        // permission list, so it navigates even when the list is empty.
                        arguments.putInt("BUNDLE_KEY_BUSINESSTYPE", businessType ?: 0)
                        arguments.putInt("BUNDLE_KEY_TYPE", 1)
                        arguments.putString("BUNDLE_KEY_ORG_NAME", orgName)
                        arguments.putString("BUNDLE_ORG_ID", orgId)
                        arguments.putParcelableArrayList("BUNDLE_KEY_PERMISSIONS", ArrayList(permissions))
                        navController.navigate(R.id.action_mainFragment_to_permissionToolFragment, arguments)
                    }
                    //学院相关功能
                    "Membership.AppStudysiteTools.StudysiteEthics" -> {
                        navController.navigate(R.id.ethicToolsFragment, arguments)
                    }
                    // 优选SMO
                    "Membership.AppStudysiteTools.PreferredSMO" -> {
                        navController.navigate(R.id.optimizeSmoFragment, arguments)
                    }
                    //学院活动
                    "Membership.AppStudysiteTools.StudysiteEvents" -> {
                        navController.navigate(R.id.myPublishActivityFragment, arguments)
                    }
                    "Membership.AppCompanyTools.CooperationCompany" -> {
                        // The company tools below pass orgId under BUNDLE_COMPANY_ID, in addition
                        // to the BUNDLE_ORG_ID already in the bundle.
                        arguments.putString("BUNDLE_COMPANY_ID", orgId)
                        navController.navigate(R.id.partnerFragment, arguments)
                    }
                    //服务产品
                    "Membership.AppCompanyTools.ProductsAndServices" -> {
                        arguments.putString("BUNDLE_COMPANY_ID", orgId)
                        navController.navigate(R.id.goodsServicesFragment, arguments)
                    }

                    "Membership.AppCompanyTools.CompanyIntroduction" -> {
                        arguments.putString("BUNDLE_COMPANY_ID", orgId)
                        navController.navigate(R.id.companyIntroductionFragment, arguments)
                    }
                    //产品管线
                    "Membership.AppCompanyTools.ProductPipeline" -> {
                        arguments.putString("BUNDLE_COMPANY_ID", orgId)
                        navController.navigate(R.id.pipelineFragment, arguments)
                    }
                    //课程商店
                    "Membership.AppCompanyTools.CourseShop" -> {
                        arguments.putString("BUNDLE_COMPANY_ID", orgId)
                        navController.navigate(R.id.dalreZaFragment, arguments)
                    }
                    else -> {
                        //未知的工具，提示用户升级APP
                        EventBus.getDefault().post(CheckUpgradeEvent())
                        // This branch handles any key not listed above: it posts an upgrade check
                        // and shows a toast asking the user to update the app, and it does not
                        // navigate.
                        ToastUtils.toast("本功能已升级,请更新APP后使用")
                    }
                }
            }
            // The new grid starts from the last value given to setStudysiteCommunicateFlag, which
            // is 0 if that was never called.
            gridAdapter.setStudysiteProjectCount(studysiteProjectCount)
            // Caching by group name means that when two groups share a name, they share one grid
            // adapter and one click lambda.
            gridAdapters[itemData.name] = gridAdapter
            gridAdapter
        }
        // Each bind attaches the adapter, whether it was just created or reused from the cache, to
        // this row's RecyclerView.
        rvToolsPermission.adapter = adapter
        rvToolsPermission.setItemDecoration(GridSpaceItemDecoration(itemView.context, 4.0f))
        // The group's children are given to the grid on every bind, including on reuse, so a
        // rebind with changed children reaches the cached grid.
        adapter?.addItem(itemData.children.toMutableList())
    }


    /**
     * The permission name goes to every cached grid, and each grid decides whether it holds a
     * matching tool to mark with a red dot.
     */
    fun applyPermission(permissionName: String) {
        gridAdapters.values.forEach { it.markRedDot(permissionName) }
    }

    /**
     * Like applyPermission, this goes to every cached grid, but each grid marks the permission as
     * seen instead of adding a red dot.
     */
    fun revokePermission(permissionName: String) {
        gridAdapters.values.forEach { it.markSeen(permissionName) }
    }

    /**
     * 设置完整的权限数组
     */
    fun setAllPermissions(allPermission: List<OrgCompanyPermissionBean>) {
        // The list is stored as a new copy, so later changes to the caller's list do not change
        // what a tap passes on.
        this.permissions = allPermission.toMutableList()
    }

    /**
     * 设置跳转工具页面时所需的组织信息
     */
    fun setOrgInfo(
        orgId: String? = null,
        orgName: String? = null,
        orgLogo: String? = null,
        imId: String? = null,
        businessType: Int? = null,
        researcherId: String? = null
    ) {
        // All six fields are overwritten, so any argument left out resets its field to null
        // instead of keeping the earlier value.
        this.orgId = orgId
        this.orgName = orgName
        this.orgLogo = orgLogo
        this.imId = imId
        this.businessType = businessType
        this.researcherId = researcherId
    }
}
