/*
 * Shows the certified identities of an organization or company in a RecyclerView, with a single
 * placeholder row when the list is empty. getItemCount and getItemViewType both depend on whether
 * the list is empty. View type 0 inflates base_empty, and type 1 inflates item_permission_user.
 * MyViewHolder's lazily found views are touched only when a real row is bound. appendData replaces
 * or extends the caller's list and redraws everything, and each row's manage button reports its
 * position back through onManage.
 */
package com.sollanix.application.ui.tools.org.permission

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.drawable.DrawableCreator
import app.file.MediaUtils
import app.util.CommonUtils
import app.util.loadUrlWithAuth

class PermissionCertifiedAdapter(
    private val type:Int,//0机构 1企业
    private val fragment: Fragment,
    private val list: MutableList<IdentityInfoBean>,
    private val onManage: (Int) -> Unit
) : RecyclerView.Adapter<PermissionCertifiedAdapter.MyViewHolder>() {

    /**
     * Built once, when the adapter is constructed, so the fragment must already be attached;
     * otherwise requireContext throws. This background is used for rows whose identity is already
     * a manager.
     */
    private var normalBackground: Drawable =  DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(),12f))
            .setSolidColor(Color.parseColor("#F2F2F2"))
            .build()

    /**
     * Used for the actionable manage button, shown on rows whose identity is not a manager.
     */
    private var managerBackground: Drawable = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(), 12f))
        .setSolidColor(Color.parseColor("#FBF0E8"))
        .build()


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // When the list is empty, position 0 is the placeholder row, and it has none of the row
        // views to fill.
        if (list.isEmpty()) {
        } else {
            val identityInfo = list[position]
            holder.avatarView.loadUrlWithAuth(
                fragment.requireContext(),
                MediaUtils.helper.buildMediaUrl(identityInfo.identityUserAvatar),
                placeHolder =  R.mipmap.ic_user_default_head,
            )
            holder.nameView.text = identityInfo.identityUserNickName

            holder.identityView.visibility = View.VISIBLE
            // Only type 0 gets the organization badge; any other value shows the company badge.
            if (type == 0)
                holder.identityView.setBackgroundResource(R.mipmap.ic_identity_org)
            else
                holder.identityView.setBackgroundResource(R.mipmap.ic_identity_company)

            holder.roleView.text = "(${identityInfo.occupationLabelText})"

            // A null or empty permissionStates list hides the permission line entirely.
            if (identityInfo.permissionStates.isNullOrEmpty()) {
                holder.permissionView.visibility = View.GONE
            } else {
                // Joins the displayName of each granted entry with " | ". For example, granted A,
                // ungranted B and granted C give "A | C". If no entry is granted, the string stays
                // empty and the fallback text is shown.
                var permission = ""
                for (item in identityInfo.permissionStates!!) {
                    if (item.granted) {
                        permission = if (permission.isEmpty()) {
                            "${item.displayName}"
                        } else {
                            "$permission | ${item.displayName}"
                        }
                    }
                }
                holder.permissionView.visibility = View.VISIBLE
                holder.permissionView.text = if (permission.isEmpty()) "暂无权限" else permission
            }

            // A null isManager counts as not a manager and gets the manage button style.
            if (identityInfo.isManager == true) {
                holder.managerView.setTextColor(Color.parseColor("#999999"))
                holder.managerView.text = "管理员"
                holder.managerView.background = normalBackground
            } else {
                holder.managerView.setTextColor(Color.parseColor("#FF804C"))
                holder.managerView.text = "管理"
                holder.managerView.background = managerBackground
            }

            // The position captured at bind time is what onManage receives when the button is
            // clicked.
            holder.managerView.clickWithDebounce {
                onManage(
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutRes: Int
        // View type 0 only occurs while the list is empty (see getItemViewType).
        layoutRes = if (viewType == 0) R.layout.base_empty else R.layout.item_permission_user
        val emptyView =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return object : MyViewHolder(emptyView) {}
    }

    fun appendData(data: List<IdentityInfoBean>, isAppend: Boolean) {
        // Clearing here also empties the list the caller passed to the constructor, because the
        // adapter holds that same list.
        if (isAppend.not()) {
            list.clear()
        }
        list.addAll(data)
        // A full redraw is needed because the row count can switch between the single placeholder
        // and real rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the placeholder; for example, 3 identities give 3
        // rows.
        return if (list.isEmpty()) 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) 0 else 1
    }

    /** Views are looked up on first use, so the empty placeholder row (base_empty) can share this holder. */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageFilterView by lazy { itemView.findViewById(R.id.iv_friend_head) }
        val identityView: View by lazy { itemView.findViewById(R.id.v_identity) }
        val nameView: TextView by lazy { itemView.findViewById(R.id.tv_name) }
        val roleView: TextView by lazy { itemView.findViewById(R.id.tv_role) }
        val permissionView: TextView by lazy { itemView.findViewById(R.id.tv_permission) }
        val managerView: TextView by lazy { itemView.findViewById(R.id.tv_manager) }
    }
}
