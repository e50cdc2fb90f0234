/*
 * Shows identity-certification applications in a RecyclerView, with one placeholder row when there
 * are none. getItemCount and getItemViewType both switch on whether the backing list is empty, and
 * onCreateViewHolder uses that view type to inflate either the empty layout or the item layout.
 * onBindViewHolder fills each row and wires its clicks: the avatar opens a user home page, the
 * work-card image opens a gallery popup, and the audit button either shows an explanatory dialog
 * or hands the row position to onAudit. updateData changes the shared list and then redraws every
 * row.
 */
package com.sollanix.application.ui.tools.org.permission

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.util.dpToPx
import app.util.loadUrlWithAuth
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator

/**
 * The identities list is held by reference, so the changes made in updateData are also visible to
 * whoever passed that list in.
 */
class PermissionAuditAdapter(
    val fragment: Fragment,
    private val identities: MutableList<IdentityInfoBean>,
    private val auditType: Int,
    private val onAudit: (Int) -> Unit
) : RecyclerView.Adapter<PermissionAuditAdapter.MyViewHolder>() {

    /**
     * requireContext runs while the adapter is being constructed, so the fragment must already be
     * attached when this adapter is created.
     */
    private val background = DrawableCreator.Builder()
        .setCornersRadius(dpToPx(fragment.requireContext(), 12f))
        .setSolidColor(Color.parseColor("#F2F2F2"))
        .build()

    /** Views are looked up on first use, so the empty placeholder row (base_empty) can share this holder. */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageFilterView by lazy { itemView.findViewById(R.id.iv_friend_head) }
        val workCardView: ImageFilterView by lazy { itemView.findViewById(R.id.iv_audit_image) }
        val identityView: View by lazy { itemView.findViewById(R.id.v_identity) }
        val nameView: TextView by lazy { itemView.findViewById(R.id.tv_name) }
        val roleView: TextView by lazy { itemView.findViewById(R.id.tv_role) }
        val timeView: TextView by lazy { itemView.findViewById(R.id.tv_time) }
        val auditView: TextView by lazy { itemView.findViewById(R.id.tv_audit) }
        val phoneView: TextView by lazy { itemView.findViewById(R.id.tv_phone) }

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // When the list is empty, position 0 is the placeholder row, which has none of the item
        // views, so binding stops here before the empty list is indexed.
        if (identities.isEmpty()) return
        val data = identities[position]
        // 头像
        loadUrlWithAuth(
            holder.avatarView, fragment.requireContext(), MediaUtils.helper.buildMediaUrl(data.avatar),
            headOptions = R.mipmap.ic_user_default_head
        )
        // The listener is set again on every bind, so it always captures the data of the row
        // currently bound to this recycled holder.
        holder.avatarView.onSingleClick {
            fragment.findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
                putString("BUNDLE_KEY_USER_ID", data.identityUserId)
            })
        }
        holder.nameView.text = data.identityUserNickName
        holder.identityView.isVisible = false
        // For example, label "X" with fullName "Y" gives "申请认证: X(Y)"; a null or empty fullName
        // drops the parentheses.
        holder.roleView.text =
            "申请认证: ${LinkSpanFactory.builder.orDash(data.occupationLabelText)}${
                if (data.fullName.isNullOrEmpty()) "" else "(${data.fullName})"
            }"
        holder.timeView.text = data.applicationTime
        holder.phoneView.text = "(${LinkSpanFactory.builder.maskPhone(data.phoneNumber)})"

        // 工牌照
        if (data.workCardImage.isNullOrEmpty()) {
            holder.workCardView.isVisible = false
        } else {
            holder.workCardView.isVisible = true
            loadUrlWithAuth(
                holder.workCardView,
                fragment.requireContext(),
                MediaUtils.helper.buildMediaUrl(data.workCardImage)
            )
        }
        // 查看大图
        holder.workCardView.onSingleClick {
            // The popup gets a one-item list holding the work-card image and is anchored to the
            // bottom of the window that holds this row.
            PhotoGalleryPopWindow(
                fragment.requireContext(), 0,
                listOf(MediaBean(data.workCardImage ?: "")), false
            ).let {
                it.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0)
            }
        }
        // 审核
        TrialStatusUtils.helper.setStatusStyle(holder.auditView, data.isBindingOrganizationSettled == false)
        holder.auditView.onSingleClick {
            if (data.isBindingOrganizationSettled == true) {
                // auditType 0 selects the institution wording; any other value selects the
                // enterprise wording. The dialog's confirm action does nothing.
                val content = if (auditType == 0) {
                    "该认证为用户代表机构认证时自动申请，请在机构认证页审核"
                } else {
                    "该认证为用户代表企业认证时自动申请，请在企业认证页审核"
                }
                DialogHelper.showSingleConfirm(fragment.requireContext(), content) {

                }
            } else {
                // Passes the adapter position as it was at bind time.
                onAudit.invoke(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the placeholder.
        return if (identities.isEmpty()) 1 else identities.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // View type 1 is used for every real row, and 0 for the single placeholder.
            identities.isNotEmpty() -> 1
            else -> 0
        }
    }

    /**
     * The parameter named position actually receives the view type from getItemViewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PermissionAuditAdapter.MyViewHolder {
        val layoutId = when (position) {
            0 -> R.layout.base_empty
            else -> R.layout.item_permission_audit
        }
        val view = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
        return object : MyViewHolder(view) {}
    }

    fun updateData(data: List<IdentityInfoBean>, isRefresh: Boolean) {
        // A false isRefresh replaces the contents, while true appends to them. For example, with 3
        // rows loaded, passing 2 items with true gives 5 rows and with false gives 2 rows; an
        // empty replacement shows the placeholder.
        if (!isRefresh) {
            identities.clear()
        }
        identities.addAll(data)
        notifyDataSetChanged()
    }
}
