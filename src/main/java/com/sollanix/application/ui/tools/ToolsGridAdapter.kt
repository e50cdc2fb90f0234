package com.sollanix.application.ui.tools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.loadImage
import app.file.MediaUtils
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

/**
 * One permission group's tools as a 3-column grid: icon, name and a red mark for pending items.
 * A tap hands the tool's permission name (Membership.AppStudysiteTools.* or
 * Membership.AppCompanyTools.*) to [onToolClick].
 * @param gridType 0 for institution (study-site) tools, 1 for company tools; picks the default icon
 */
class ToolsGridAdapter(
    private val gridType: Int,
    list: MutableList<OrgCompanyPermissionBean>,
    private val onToolClick: (String) -> Unit
) : BaseSimpleRecyclerAdapter<OrgCompanyPermissionBean>(R.layout.item_tools_grid, list) {

    //需要显示红点的工具（权限名）
    private val redDots = mutableSetOf<String>()

    //组织消息未读数
    private var orgMessageCount = 0

    //项目待处理数
    private var studysiteProjectCount = 0

    init {
        // A grid never shows the "empty" placeholder; an empty group simply has no tiles.
        setEmptyLayoutId(null)
        setOnItemClickListener { _, position ->
            getItem(position)?.let { onToolClick(it.name) }
        }
    }

    override fun onBindItemView(itemView: View, position: Int, item: OrgCompanyPermissionBean) {
        itemView.findViewById<TextView>(R.id.tv_tools_name)?.text = item.displayName
        itemView.findViewById<ImageView>(R.id.iv_icon)?.loadImage(
            itemView.context, MediaUtils.buildImageUrl(item.menuIcon),
            defaultResId = if (gridType == 1) R.mipmap.ic_default_company_logo else R.mipmap.ic_default_org_logo
        )
        // The message tiles show the unread number; the other tiles a plain dot.
        val count = if (item.name.endsWith(".OrganizationMessages")) orgMessageCount else 0
        itemView.findViewById<TextView>(R.id.tv_redCircle)?.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = if (count > 99) "99+" else count.toString()
        }
        val showDot = item.name in redDots ||
                (item.name == "Membership.AppStudysiteTools.StudysiteProjects" && studysiteProjectCount > 0)
        itemView.findViewById<View>(R.id.v_red_circle)?.visibility =
            if (showDot && count <= 0) View.VISIBLE else View.GONE
    }

    /**
     * 替换本组的工具
     */
    fun addItem(list: MutableList<OrgCompanyPermissionBean>) {
        setSource(list)
    }

    /**
     * 设置组织消息未读数，显示在消息工具上
     */
    fun setOrgMessageCount(count: Int) {
        orgMessageCount = count
        notifyDataSetChanged()
    }

    /**
     * 设置项目待处理数，大于0时项目工具显示红点
     */
    fun setStudysiteProjectCount(count: Int) {
        studysiteProjectCount = count
        notifyDataSetChanged()
    }

    /**
     * 给权限名为 permissionName 的工具加红点
     */
    fun markRedDot(permissionName: String) {
        if (redDots.add(permissionName)) notifyDataSetChanged()
    }

    /**
     * 去掉权限名为 permissionName 的工具的红点
     */
    fun markSeen(permissionName: String) {
        if (redDots.remove(permissionName)) notifyDataSetChanged()
    }
}
