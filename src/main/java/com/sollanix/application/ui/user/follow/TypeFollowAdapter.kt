/*
 * A RecyclerView adapter that renders a mixed list of user, organisation and company beans into
 * one shared row layout. onBindItemView checks each item's runtime type and fills the follow
 * button, name, avatar and subtitle from that bean. It then makes the row open the matching detail
 * screen through the hosting fragment's NavController, passing the item's id in a Bundle. Every
 * row's follow button reports its current attention state to onClickAttention and then toggles it.
 * emptyText is read when the base class binds its empty view, so setEmptyText has to be called
 * before that bind to take effect.
 */
package com.sollanix.application.ui.user.follow

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.api.RetrofitClient
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.util.loadUrlWithPlaceholder
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.FocusOnView
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLButton

class TypeFollowAdapter(
    private val fragment: Fragment,
    private val list: MutableList<Any>,
    private val onFind: (String) -> Unit = {},
    private val onClickAttention: (Boolean) -> Unit = {}
) :
    BaseSimpleRecyclerAdapter<Any>(R.layout.item_friend_small, list) {
    // Default empty-state message, replaced through setEmptyText.
    private var emptyText = "暂无内容哦"
    fun setEmptyText(str: String) {
        emptyText = str
    }

    // Sets the fixed empty icon and whatever emptyText holds at the moment of binding.
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(R.mipmap.icon_empty)
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text =
            emptyText
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Any) {
        // Hidden for every item type, including types none of the branches below handle.
        itemView.findViewById<BLButton>(R.id.bt_change).visibility = View.GONE
        // 用户
        if (itemData is UserInfoBean) {
            // The type key differs per branch ("Users", "Studysites", "Companys"), and == true
            // turns a null isAttention into false.
            itemView.findViewById<FocusOnView>(R.id.bt_follow)
                .updateState("Users", itemData.id, itemData.isAttention == true)
            itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
                .bind(itemData.id, itemData.remarkOrNickName, itemData.nickName)
            itemView.findViewById<TextView>(R.id.tv_company_or_org).apply {
                // The subtitle shows only when the certification info is neither null nor empty,
                // and it is hidden otherwise.
                visibility = if (itemData.latestCertificationInfo.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.tv_company_or_org).text =
                itemData.latestCertificationInfo
            itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
                .loadUrlWithPlaceholder(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.avatar),
                    placeholder = R.mipmap.ic_user_default_head
                )
            itemView.clickWithInterval {
                fragment.findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
                    putString("BUNDLE_KEY_USER_ID", itemData.id)
                })
            }
            itemView.findViewById<View>(R.id.v_identity).apply {
                setBackgroundResource(
                    if (itemData.certificationType == "Studysite") {
                        R.mipmap.ic_identity_org
                    } else {
                        R.mipmap.ic_identity_company
                    }
                )
                // The badge is shown only for certificated users, whatever badge image was chosen
                // above.
                visibility = if (itemData.isCertificated) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // 机构
        else if (itemData is OrgDetailBean) {
            // Organisation and company rows hide the subtitle and blank its text, so a recycled
            // row that last showed a user does not keep the old certification text.
            itemView.findViewById<TextView>(R.id.tv_company_or_org).visibility = View.GONE
            itemView.findViewById<FocusOnView>(R.id.bt_follow)
                .updateState("Studysites", itemData.id, itemData.isAttention)
            // The organisation name fills both name arguments, since this bean has no separate
            // remark.
            itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
                .bind(itemData.id, itemData.name, itemData.name)
            // Marks the name view according to the item's approval status.
            TrialStatusUtils.setStatusLabel(
                itemView.findViewById(R.id.tv_name),
                itemData.isApproved
            )
            itemView.findViewById<TextView>(R.id.tv_company_or_org).text = ""
            // Of the three avatar loads, only this organisation logo load passes
            // RetrofitClient.token.
            itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
                .loadUrlWithPlaceholder(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.logo),
                    RetrofitClient.token,
                    placeholder = R.mipmap.ic_default_org_logo
                )
            itemView.clickWithInterval {
                fragment.findNavController()
                    .navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                        putString("BUNDLE_ORG_ID", itemData.id)
                    })
            }

        }
        // 公司
        else if (itemData is CompanyDetailBean) {
            // Same subtitle reset as the organisation branch, for the same recycling reason.
            itemView.findViewById<TextView>(R.id.tv_company_or_org).visibility = View.GONE
            itemView.findViewById<FocusOnView>(R.id.bt_follow)
                .updateState("Companys", itemData.id, itemData.isAttention)
            itemView.findViewById<RemarkNickNameView>(R.id.tv_name)
                .bind(itemData.id, itemData.name, itemData.name)
            TrialStatusUtils.setStatusLabel(
                itemView.findViewById(R.id.tv_name),
                itemData.isApproved
            )
            itemView.findViewById<TextView>(R.id.tv_company_or_org).text = ""
            itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
                .loadUrlWithPlaceholder(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.logo),
                    placeholder = R.mipmap.ic_default_company_logo
                )
            itemView.clickWithInterval {
                fragment.findNavController()
                    .navigate(R.id.companyDetailFragment, Bundle().apply {
                        putString("BUNDLE_COMPANY_ID", itemData.id)
                    })
            }

        }
        // 点击关注：先回传当前关注状态，再切换
        itemView.findViewById<FocusOnView>(R.id.bt_follow).clickWithInterval {
            onClickAttention(itemView.findViewById<FocusOnView>(R.id.bt_follow).attention)
            itemView.findViewById<FocusOnView>(R.id.bt_follow).toggleAttention()
        }

    }
}
