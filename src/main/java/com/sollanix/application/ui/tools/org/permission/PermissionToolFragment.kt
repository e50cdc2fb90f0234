/*
 * Hosts two tabs for an organization or enterprise: certified members and members awaiting review.
 * It also wires the invite and search buttons. Member counts come back from the child fragments
 * through MutableResult objects passed to their constructors, and observing those counts rebuilds
 * the tab titles. The bundle arguments are read in getFragments2, which fills orgId, type and
 * orgName. The click handlers set up in onTabsReady read those fields afterwards.
 */
package com.sollanix.application.ui.tools.org.permission

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.api.RetrofitClient
import app.file.DateUtils
import app.file.DialogHelper
import app.util2.JsonUtils
import app.util2.SharedPrefs
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.clipboard

class PermissionToolFragment :
    BaseTabLayoutFragment<BaseViewModel>() {
    /**
     * Counts written by the child fragments and read by getTitles.
     */
    private val certifiedCountResult = MutableResult<Int>()
    private val auditCountResult = MutableResult<Int>()
    private val inviteName = MutableResult<String>()
    private var orgId: String? = null
    /**
     * 0 is treated as an organization and any other value as an enterprise, both in the invite
     * text and in the link.
     */
    private var type: Int = 0
    private var orgName: String? = null

    /**
     * Setting the counts at construction means getTitles compares real numbers against 0 before
     * any child reports.
     */
    init {
        certifiedCountResult.value = 0
        auditCountResult.value = 0
        inviteName.value = ""
    }

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools_permission
    }

    /**
     * A count is appended only when it is nonzero. For example, an audit count of 3 gives the
     * pending title followed by " 3", while 0 leaves the bare label.
     */
    override fun getTitles(): List<String> {
        val certifiedText =
                if (certifiedCountResult.value == 0) "已认证" else "已认证 ${certifiedCountResult.value}"
        val pendingText =
                if (auditCountResult.value == 0) "待审核" else "待审核 ${auditCountResult.value}"
        return listOf(certifiedText, pendingText)
    }

    /**
     * With two tabs, a limit of 2 keeps both pages created off screen.
     */
    override fun getOffscreenPageLimit(): Int {
        return 2
    }

    override fun getFragments2(): List<Fragment> {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        // A missing type argument falls back to 0, which is treated as an organization.
        type = arguments?.getInt("BUNDLE_KEY_TYPE", 0) ?: 0
        orgName = arguments?.getString("BUNDLE_KEY_ORG_NAME")
        val permission = arguments?.getParcelableArrayList<OrgCompanyPermissionBean>(
            "BUNDLE_KEY_PERMISSIONS")
            ?.toMutableList() ?: mutableListOf()
        // The result is null only when there are no arguments at all. A missing key gives 0.
        val businessType = arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE")
        val list = mutableListOf<Fragment>()
        list.add(PermissionCertifiedFragment(orgId,
                certifiedCountResult,
                type,
                inviteName
                                            ))

        list.add(PermissionAuditFragment(orgId, auditCountResult, type, permission,businessType))

        return list
    }

    override fun onTabsReady() {
        // Both observers rebuild both titles, because getTitles always reads both counts.
        certifiedCountResult.observe(viewLifecycleOwner) {
            val tabTitles = getTitles()
            setTabTitles(tabTitles)
        }

        auditCountResult.observe(viewLifecycleOwner) {
            val tabTitles = getTitles()
            setTabTitles(tabTitles)
        }

        clickWithDebounce(requireView().findViewById<TextView>(R.id.tv_invite)) {
            val title = if(type == 0) "机构" else "企业"
            val content =
                    "复制链接后，请在微信中发送给您的成员。成员可打开链接申请认证，您审核通过后他们将自动加入本${title}。"
            // The inviter name comes from the stored user JSON. A null parse result or a null
            // nickname leaves the inviter empty.
            val userInfoJson = SharedPrefs.instance.getStringOrInt("userInfo")
            val userInfo =
                JsonUtils.fromJson2(
                    userInfoJson, UserInfoBean::class.java
                )
            val text = userInfo?.nickName
            val siteOrFirm = text.orEmpty()
            val inviteTitle = buildInviteLink(siteOrFirm, type == 0)

            // activity!! and context!! throw if the fragment is detached when the dialog or its
            // button is used.
            DialogHelper.showSimpleConfirm(activity!!,
                    null,
                    content,
                    "复制链接",
                    rightCallback = {
                        clipboard(context!!, inviteTitle)
                        DialogHelper.dismiss()
                        DialogHelper.showTips(context!!, "复制成功")
                    })
        }

        clickWithDebounce(requireView().findViewById<ImageButton>(R.id.ibt_search)) {
            // The search screen receives only the organization id and the type.
            findNavController().navigate(
                    R.id.action_permissionToolFragment_to_permissionManageSearchFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", orgId)
                putInt("BUNDLE_KEY_TYPE", type)
            })
        }
    }

    // Invitation text: link, inviter, team name and validity period
    private fun buildInviteLink(user: String, isOrg: Boolean): String {
        // Both dates use the yyyyMMdd format and form the validity range shown in the text.
        val startDate = DateUtils.getCurrentDate("yyyyMMdd")
        val endDate = DateUtils.getDateAfter("yyyyMMdd", 5, 14)
        // With type 0, isOrg is true and the link carries type=2, while any other type gives
        // type=1. The time parameter is the current epoch milliseconds. A null orgId or orgName is
        // interpolated as the text "null".
        return "${RetrofitClient.getH5Url()}/layout/Invitation?id=${orgId}&type=${if (isOrg) 2 else 1}&time=${System.currentTimeMillis()}" +
                "\n邀请人: $user" +
                "\n团队: $orgName" +
                "\n链接有效期: $startDate~$endDate"
    }
}
