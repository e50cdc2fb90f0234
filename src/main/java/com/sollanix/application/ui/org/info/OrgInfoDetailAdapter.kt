/*
 * Renders an organisation's detail page as a RecyclerView of up to three sections (basic info,
 * contacts, finance), each one item with its own layout, plus an optional TabLayout with one tab
 * per section. tabTitles is the shared state: it starts with one entry, setupTabs appends the
 * contact and finance titles only when the bean has data for them, and getItemCount and
 * getItemViewType both read it, so adapter positions and tab indexes line up. setupTabs uses the
 * RecyclerView captured in onAttachedToRecyclerView, so attaching must come first.
 * onBindViewHolder fills each section from orgBean, hides empty rows and wires the open, copy and
 * save actions.
 */
package com.sollanix.application.ui.org.info

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.createBgTabView
import app.binding.updateTabStyle
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.file.NavigationHelper
import app.util.ToastUtils
import app.util.valueIf
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.detail.trial.OnMyScrollListener
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.copyToClipboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrgInfoDetailAdapter(
    private val fragment: Fragment, private val orgBean: OrgDetailBean
) : RecyclerView.Adapter<OrgInfoDetailAdapter.MyViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and read only by setupTabs when there is more than one
     * title; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Ordered section titles, where each index is both the adapter position and the tab index; the
     * first entry is always present, so the item count is at least 1.
     */
    private val tabTitles = mutableListOf("基本流程")

    /**
     * Hides the parent row rather than the TextView itself when sequence is null or empty, and
     * shows it again otherwise, so a recycled row comes back; the text is set in both cases, and
     * visibility changes only when the parent is a View.
     */
    private fun TextView.setTextOrHide(sequence: CharSequence?) {
        if (parent is View) {
            (parent as View).isVisible = !sequence.isNullOrEmpty()
        }
        text = sequence
    }

    /**
     * Each call appends to tabTitles again, and getItemCount reads that list directly; nothing
     * here notifies the adapter of the added sections.
     */
    fun setupTabs(tabLayout: TabLayout) {
        // The contacts section is added when any one of phones, emails, office addresses or
        // reception time is non-empty.
        if (!orgBean.telList.isNullOrEmpty() || !orgBean.emailList.isNullOrEmpty() || !orgBean.officeAddressList.isNullOrEmpty() || !orgBean.receptionTime.isNullOrEmpty())
            tabTitles.add("联系方式")
        // Example: a bean with only invoiceBank set gives titles [基本流程, 财务信息], size 2, so tabs are
        // shown and finance sits at position 1 with view type 2.
        if (!orgBean.invoiceName.isNullOrEmpty() || !orgBean.invoiceBankAccount.isNullOrEmpty() || !orgBean.invoiceBank.isNullOrEmpty() || !orgBean.paymentRequirements.isNullOrEmpty())
            tabTitles.add("财务信息")

        // With a single section the tab bar is hidden, and no tabs or scroll listener are added.
        tabLayout.isVisible = tabTitles.size > 1
        if (tabTitles.size > 1) {
            tabTitles.forEachIndexed { index, _ ->
                tabLayout.addTab(tabLayout.newTab())
                val tab = tabLayout.getTabAt(index)
                // The custom tab view is built from the whole title list plus this index, and
                // every tab starts in the unselected style; tab 0 is selected after the loop.
                tab?.setCustomView(tabLayout.context.createBgTabView(index, tabTitles))
                tab.updateTabStyle(false, 14f, 14f)
            }
            // Needs recyclerView, so this path fails if setupTabs runs before the adapter is
            // attached.
            recyclerView.addOnScrollListener(OnMyScrollListener(tabLayout))
            tabLayout.getTabAt(0).updateTabStyle(true, 14f, 14f)
        }
    }

    override fun getItemCount() =tabTitles.size

    /**
     * Maps titles to view types; the initial title 基本流程 matches none of the named cases and falls
     * to else, giving 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tabTitles[position]) {
            "联系方式" ->  1
            "基本信息" -> 0
            "财务信息" -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                holder.apply {
                    // Website and CTMS go through LinkSpanFactory.orDash, while group and official
                    // account are passed raw, so an empty group or account hides its row.
                    tvUrl.setTextOrHide(LinkSpanFactory.orDash(orgBean.webSite)) //机构网址
                    tvCtms.setTextOrHide(LinkSpanFactory.orDash(orgBean.ctms))  //ctms系统
                    tvGroup.setTextOrHide(orgBean.communicationGroup)  //访视沟通群
                    tvWechat.setTextOrHide(orgBean.officialAccount)  //微信公众号
                    /*机构网址*/
                    groupUrl.visibility =
                        ((orgBean.webSite.isNullOrEmpty()) || (orgBean.webSite == "暂无")).valueIf(
                            View.GONE
                        ) ?: View.VISIBLE
                    // The URL group above is gone when webSite is null, empty or the placeholder
                    // 暂无; open and copy fall back to an empty string for a null site.
                    tvUrlOpen.clickWithDebounce {
                        NavigationHelper.openWebUrl(fragment, orgBean.webSite ?: "")
                    }
                    tvUrlCopy.clickWithDebounce {
                        fragment.requireContext().copyToClipboard(
                            orgBean.webSite ?: ""
                        )
                        DialogHelper.showTips(fragment.requireContext(), "复制成功")
                    }
                    /*ctms*/
                    groupCtms.visibility =
                        ((orgBean.ctms.isNullOrEmpty()) || orgBean.ctms == "暂无").valueIf(View.GONE)
                            ?: View.VISIBLE
                    // A null isIntranet counts as false, giving the plain label; groupCtms above
                    // is gone for an empty or 暂无 value.
                    tvCtmsOpen.text = ((orgBean.isIntranet ?: false).valueIf("访问 (需内网访问)")
                        ?: "访问")
                    tvCtmsOpen.clickWithDebounce {
                        NavigationHelper.openWebUrl(fragment, orgBean.ctms!!)
                    }
                    tvCtmsCopy.clickWithDebounce {
                        fragment.requireContext().copyToClipboard(orgBean.ctms!!)
                        DialogHelper.showTips(fragment.requireContext(), "复制成功")
                    }
                    /*微信公众号*/
                    tvWechatOpen.visibility =
                        (orgBean.officialAccountQRCode.isNullOrEmpty()).valueIf(View.GONE) ?: View.VISIBLE
                    // The open button is gone above when there is no QR code; the dialog can't be
                    // dismissed by back or outside touch, its left button saves the QR image and
                    // its right button copies the account name.
                    tvWechatOpen.clickWithDebounce {
                        fragment.requireContext().apply {
                            DialogHelper.show(
                                this,
                                title = "微信公众号",
                                content = orgBean.officialAccount!!,
                                cancelRes = "保存二维码",
                                okRes = "复制公众号名称",
                                isShowCancel = true,
                                imageUrl = MediaUtils.getFullUrl(orgBean.officialAccountQRCode),
                                isShowImage = true,
                                isCancelable = false,
                                leftAction = {
                                    val ctx = this@apply
                                    val appCtx = ctx.applicationContext
                                    DialogHelper.showLoading(ctx, "下载图片中...")
                                    GlobalScope.launch(Dispatchers.IO) {
                                        // Runs on Dispatchers.IO in GlobalScope, which is not tied
                                        // to the fragment's lifecycle; Glide's submit().get()
                                        // blocks this worker thread until the bitmap arrives, and
                                        // the application context is used for both loading and
                                        // saving.
                                        try {
                                            MediaUtils.saveImageToGallery(
                                                appCtx,
                                                Glide.with(appCtx).asBitmap()
                                                    .load(MediaUtils.getFullUrl(orgBean.officialAccountQRCode)).submit().get()
                                            )
                                            // Returns to the main thread to show the toast and
                                            // dismiss the loading dialog.
                                            GlobalScope.launch(Dispatchers.Main) {
                                                ToastUtils.showToast("保存图片到相册成功")
                                                DialogHelper.dismiss()
                                            }
                                        } catch (e: Exception) {
                                            // Any exception from the download or the save ends in
                                            // the failure toast, and the loading dialog is
                                            // dismissed as well.
                                            GlobalScope.launch(Dispatchers.Main) {
                                                ToastUtils.showToast("保存图片失败")
                                                DialogHelper.dismiss()
                                            }
                                        }
                                    }
                                },
                                rightAction = {
                                    fragment.requireContext()
                                        .copyToClipboard(orgBean.officialAccount)
                                    DialogHelper.showTips(fragment.requireContext(), "复制成功")
                                    DialogHelper.dismiss()
                                }
                            )
                        }

                    }

                    /*微信群*/
                    tvGroupCopy.visibility =
                        (orgBean.communicationGroup.isNullOrEmpty()
                                || orgBean.communicationGroup == "暂无").valueIf(View.GONE) ?: View.VISIBLE
                    // The copy button is gone above for an empty or 暂无 group, in the same way as
                    // the URL group.
                    tvGroupCopy.clickWithDebounce {
                        fragment.requireContext().copyToClipboard(
                            orgBean.communicationGroup!!
                        )
                        DialogHelper.showTips(fragment.requireContext(), "复制成功")
                    }
                }
            }

            1 -> {
                holder.apply {
                    // Uses the default isSingleHide = true, so the contacts block is hidden unless
                    // more than one of its children stays visible.
                    bindContacts(rvTel, rvEmail, rvAddress, tvContactTime)
                }
            }

            2 -> {
                // The view three levels above tvInfo is hidden, and binding returns early, with no
                // text or copy listener set, when all four finance fields are empty; otherwise it
                // is shown again because the holder may be recycled.
                if (orgBean.invoiceName.isNullOrEmpty()
                    && orgBean.invoiceBankAccount.isNullOrEmpty()
                    && orgBean.invoiceBank.isNullOrEmpty()
                    && orgBean.paymentRequirements.isNullOrEmpty()
                ) {
                    (holder.tvInfo.parent.parent.parent as ViewGroup).visibility =
                        View.GONE
                    return
                } else {
                    (holder.tvInfo.parent.parent.parent as ViewGroup).visibility =
                        View.VISIBLE
                }
                // 单位信息
                holder.tvInfo.text = LinkSpanFactory.orDash(orgBean.invoiceName)
                // 银行账号
                holder.tvAccount.text = LinkSpanFactory.orDash(orgBean.invoiceBankAccount)
                // 开户银行
                holder.tvBank.text = LinkSpanFactory.orDash(orgBean.invoiceBank)
                // 打款要求
                holder.tvWithdraw.text = LinkSpanFactory.orDash(orgBean.paymentRequirements)
                holder.tvFinanceCopy.clickWithDebounce {
                    // Copies the displayed text, so any placeholder from orDash is included; the
                    // result is four labelled lines, each ending in a newline.
                    val sb = buildString {
                        append("单位信息：${holder.tvInfo.text}\n")
                        append("银行账号：${holder.tvAccount.text}\n")
                        append("开户银行：${holder.tvBank.text}\n")
                        append("打款要求：${holder.tvWithdraw.text}\n")
                    }
                    fragment.requireContext().copyToClipboard(sb)
                    DialogHelper.showTips(fragment.requireContext(), "复制成功")
                }
            }
        }
    }

    /**
     * View type selects the layout, and any unknown type falls back to the base layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                0 -> R.layout.item_org_obrodex_detail_base
                1 -> R.layout.item_org_obrodex_detail_contacts
                2 -> R.layout.item_org_obrodex_detail_finance
                else -> R.layout.item_org_obrodex_detail_base
            }, parent, false
        )
        return MyViewHolder(view)
    }

    /**
     * A single holder class serves all three view types; onBindViewHolder touches only the fields
     * of the section that matches the holder's view type.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 机构网址
        val tvUrl: TextView = itemView.findViewById(R.id.tv_org_url_content)

        // ctms系统
        val tvCtms: TextView = itemView.findViewById(R.id.tv_org_ctms_content)

        // 访视沟通群
        val tvGroup: TextView = itemView.findViewById(R.id.tv_org_group_content)

        // 微信公众号
        val tvWechat: TextView = itemView.findViewById(R.id.tv_org_wechat_content)

        // 机构网址 - 复制
        val tvUrlCopy: TextView = itemView.findViewById(R.id.tv_org_url_copy)

        // 机构网址 - open
        val tvUrlOpen: TextView = itemView.findViewById(R.id.tv_org_url_open)

        // ctms - 复制
        val tvCtmsCopy: TextView = itemView.findViewById(R.id.tv_org_ctms_copy)

        // ctms - open
        val tvCtmsOpen: TextView = itemView.findViewById(R.id.tv_org_ctms_open)

        // 微信公众号 - open
        val tvWechatOpen: TextView = itemView.findViewById(R.id.tv_org_wechat_open)

        // 微信群 - 复制
        val tvGroupCopy: TextView = itemView.findViewById(R.id.tv_org_group_copy)

        /**
         * A ConstraintLayout Group sets the visibility of all its referenced views together, so
         * one assignment shows or hides a whole row.
         */
        val groupUrl: Group = itemView.findViewById(R.id.gp_org_url)
        val groupCtms: Group = itemView.findViewById(R.id.gp_org_ctms)


        /*联系方式*/
        // 电话
        val rvTel: RecyclerView = itemView.findViewById(R.id.rv_org_tel_content)

        // 邮箱
        val rvEmail: RecyclerView = itemView.findViewById(R.id.rv_org_email_content)

        // 地址
        val rvAddress: RecyclerView = itemView.findViewById(R.id.rv_org_address_content)

        // 接待时间
        val tvContactTime: TextView = itemView.findViewById(R.id.tv_org_contact_time_content)


        /*财务信息*/
        // 单位信息
        val tvInfo: TextView = itemView.findViewById(R.id.tv_org_obrodex_content)

        // 银行账号
        val tvAccount: TextView = itemView.findViewById(R.id.tv_org_account_content)

        // 开户银行
        val tvBank: TextView = itemView.findViewById(R.id.tv_org_bank_content)

        // 打款要求
        val tvWithdraw: TextView = itemView.findViewById(R.id.tv_org_withdraw_content)

        // 复制
        val tvFinanceCopy: TextView = itemView.findViewById(R.id.tv_finance_copy)
    }

    /**
     * Hides the RecyclerView's parent when data is null or empty and shows it otherwise; it only
     * acts when that parent is a View.
     */
    private fun RecyclerView.hideIfEmpty(data: List<Any>?) {
        val parentView = parent
        if (parentView is View) {
            parentView.isVisible = !data.isNullOrEmpty()
        }
    }

    /**
     * isSingleHide chooses the rule for hiding the whole block: more than one visible child of the
     * great-grandparent, or at least one visible child of the grandparent.
     */
    fun bindContacts(
        rvTel: RecyclerView,
        rvEmail: RecyclerView,
        rvAddress: RecyclerView,
        tvTime: TextView,
        isSingleHide: Boolean = true,
    ) {
        rvTel.hideIfEmpty(orgBean.telList)
        // The layout manager and adapter are set only when the list is non-empty; toMutableList
        // gives the child adapter its own list.
        rvTel.takeIf { !orgBean.telList.isNullOrEmpty() }?.apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = OrgInfoDetailTelEmailAdapter(fragment, orgBean.telList?.toMutableList())
        }
        rvEmail.hideIfEmpty(orgBean.emailList)
        rvEmail.takeIf { !orgBean.emailList.isNullOrEmpty() }?.apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = OrgInfoDetailTelEmailAdapter(fragment, orgBean.emailList?.toMutableList())
        }
        rvAddress.hideIfEmpty(orgBean.officeAddressList)
        rvAddress.takeIf { !orgBean.officeAddressList.isNullOrEmpty() }?.apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = OrgInfoDetailAddressAdapter(fragment, orgBean.officeAddressList?.toMutableList())
        }
        // The reception time row uses the same null-or-empty hiding as the basic section.
        tvTime.setTextOrHide(orgBean.receptionTime)

        // rvTel serves only as the anchor for finding the ancestor whose children are counted.
        if (isSingleHide) {
            rvTel.hideEmptyParentGroup()
        } else
            rvTel.hideParentIfNoneVisible()
    }

    /**
     * Checks the great-grandparent's children and counts visible ones, stopping at two. Example: a
     * header plus four rows all hidden gives a count of 1, so the block hides; a header plus one
     * phone row gives 2, so it shows.
     */
    private fun View.hideEmptyParentGroup() {
        this.parent.parent.parent?.takeIf { it is ViewGroup }?.let {
            (it as ViewGroup).apply {
                var visibleCount = 0

                for (child in children) {
                    if (child.isVisible) {
                        visibleCount++
                        if (visibleCount > 1) {
                            break
                        }
                    }
                }
                (this@hideEmptyParentGroup.parent.parent.parent as ViewGroup).isVisible = visibleCount > 1

            }
        }
    }

    /**
     * Looks at the grandparent instead and keeps it visible when at least one child is visible.
     */
    private fun View.hideParentIfNoneVisible() {
        this.parent.parent?.takeIf { it is ViewGroup }?.let {
            (it as ViewGroup).apply {
                var hasVisibleChild = false
                for (child in children) {
                    if (child.isVisible) {
                        hasVisibleChild = true
                        break
                    }
                }
                // 如果所有子 View 都隐藏，父布局也隐藏
                this.isVisible = hasVisibleChild
            }
        }
    }

    /**
     * Captures the host RecyclerView so setupTabs can attach the tab-syncing scroll listener.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


}
