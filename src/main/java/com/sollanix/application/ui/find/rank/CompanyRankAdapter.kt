/*
 * Binds CompanyDetailBean rows into item_rank_company in one of two modes, chosen by showMore. In
 * ranked mode, each row shows a numbered badge whose colour marks the top three. In "more" mode,
 * the badge is hidden and the item's leaderBoardDescs are listed instead. The same flag picks
 * which message the empty view shows. The badge backgrounds are built once in init from the
 * fragment's context, and the approval icon is loaded lazily on the first bind. Both are then
 * shared by every row.
 */
package com.sollanix.application.ui.find.rank

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import api.BindingAdapters
import app.api.RetrofitClient
import app.file.DateUtils
import app.file.MediaUtils
import app.file.PhoneFormatter as StringUtils
import app.span.buildSpannableString
import app.util.CommonUtils
import app.util.loadUrlWithAuth
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.FluidLayout
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLTextView

/**
 * onItemClick receives the adapter position of the tapped row, and onMoreClick is only reached
 * from the link in the empty view.
 */
open class CompanyRankAdapter(
    private val fragment: Fragment,
    items: MutableList<CompanyDetailBean>,
    private var showMore: Boolean = false,
    private val onItemClick: ((position: Int) -> Unit)? = null,
    private val onMoreClick: (() -> Unit)? = null
) : BaseSimpleRecyclerAdapter<CompanyDetailBean>(
    R.layout.item_rank_company, items
) {
    /**
     * All four badge drawables have corner radii of 0, 10, 10 and 0 dp and differ only in fill
     * colour.
     */
    private val firstRankBackground: Drawable
    private val secondRankBackground: Drawable
    private val thirdRankBackground: Drawable
    private val otherRankBackground: Drawable
    private var settledIcon: Drawable? = null


    /**
     * requireContext throws if the fragment is not attached, so the adapter must be created while
     * its fragment is attached.
     */
    init {
        firstRankBackground = DrawableCreator.Builder().setCornersRadius(
            CommonUtils.dpToPx(fragment.requireContext(), 0f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 0f)
        )
            .setSolidColor(Color.parseColor("#DD6B17"))
            .build()
        secondRankBackground = DrawableCreator.Builder().setCornersRadius(
            CommonUtils.dpToPx(fragment.requireContext(), 0f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 0f)
        )
            .setSolidColor(Color.parseColor("#E6A927"))
            .build()
        thirdRankBackground = DrawableCreator.Builder().setCornersRadius(
            CommonUtils.dpToPx(fragment.requireContext(), 0f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 0f)
        )
            .setSolidColor(Color.parseColor("#CFB696"))
            .build()
        otherRankBackground = DrawableCreator.Builder().setCornersRadius(
            CommonUtils.dpToPx(fragment.requireContext(), 0f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 10f),
            CommonUtils.dpToPx(fragment.requireContext(), 0f)
        )
            .setSolidColor(Color.parseColor("#E6E6E6"))
            .build()
        // Forwards the base adapter's click position; when onItemClick is null, taps do nothing.
        setOnItemClickListener { _, position ->
            onItemClick?.invoke(position)
        }
    }

    override fun onBindItemView(itemView: View, position: Int, item: CompanyDetailBean) {
        // Loaded and cached on the first bind. setBounds is needed because setCompoundDrawables
        // draws a drawable using its current bounds, which start out empty.
        if (settledIcon == null) {
            settledIcon = itemView.context.resources.getDrawable(R.mipmap.org_settled_icon)
            settledIcon!!.setBounds(0, 0, settledIcon!!.minimumWidth, settledIcon!!.minimumHeight)
        }
        itemView.findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithAuth(
            itemView.context,
            MediaUtils.helper.getPreviewUrl(item.logo),
            RetrofitClient.instance.getToken(),
            placeholderRes = R.mipmap.ic_default_company_logo
        )
        itemView.findViewById<TextView>(R.id.tv_company_name).text = item.name
        // This is set on every bind, not only for approved items, because recycled views would
        // otherwise keep the icon from an earlier row.
        itemView.findViewById<TextView>(R.id.tv_company_name).setCompoundDrawables(
            null,
            null,
            CommonUtils.valueIf(item.isApproved, settledIcon),
            null
        )
        val issueDate = item.issueDate
        // Null or empty dates go through orDash; otherwise a value such as "2015-06-01" is
        // reformatted from yyyy-MM-dd to "2015".
        if (issueDate.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_company_year).text =
                StringUtils.orDash(item.issueDate)
        } else {
            itemView.findViewById<TextView>(R.id.tv_company_year).text =
                DateUtils.reformatDate(item.issueDate, "yyyy-MM-dd", "yyyy")
        }
        itemView.findViewById<TextView>(R.id.tv_company_registered).text =
            StringUtils.orDash(item.registeredCapital)
        itemView.findViewById<TextView>(R.id.tv_company_legal).text = StringUtils.orDash(item.legalPerson)
        val fl_company_service =
            itemView.findViewById<FluidLayout>(R.id.fl_company_service)
        BindingAdapters.bindCompanyService(
            fl_company_service,
            item.serviceNames,
            item.businessType
        )
        // In "more" mode the rank badge is replaced by the description block, so row position
        // carries no rank here.
        if (showMore) {
            itemView.findViewById<BLTextView>(R.id.tv_rank).visibility = View.GONE
            itemView.findViewById<BLConstraintLayout>(R.id.bcl_more_content).visibility =
                View.VISIBLE
            // Recycled rows still hold the lines from their previous item, so the container is
            // cleared before refilling. A null leaderBoardDescs leaves it empty.
            itemView.findViewById<LinearLayout>(R.id.ll_more_content).removeAllViews()
            item.leaderBoardDescs?.forEach { desc ->
                val itemLayout = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_rank_search_tv, null)
                itemLayout.findViewById<TextView>(R.id.tv_item).text = desc
                itemLayout.findViewById<TextView>(R.id.tv_item)
                    .setTextColor(Color.parseColor("#3879F2"))
                itemView.findViewById<LinearLayout>(R.id.ll_more_content).addView(itemLayout)
            }
        } else {
            // The badge shows the 1-based position, so position 0 reads "1"; the rank comes from
            // list order alone.
            itemView.findViewById<BLTextView>(R.id.tv_rank).text =
                (position + 1).toString()
            itemView.findViewById<BLTextView>(R.id.tv_rank).visibility = View.VISIBLE
            itemView.findViewById<BLConstraintLayout>(R.id.bcl_more_content).visibility =
                View.GONE
            // Positions 0, 1 and 2 each get their own colour, and every position from 3 onward
            // shares otherRankBackground.
            when (position) {
                0 -> itemView.findViewById<BLTextView>(R.id.tv_rank)
                    .setBackground(firstRankBackground)

                1 -> itemView.findViewById<BLTextView>(R.id.tv_rank)
                    .setBackground(secondRankBackground)

                2 -> itemView.findViewById<BLTextView>(R.id.tv_rank)
                    .setBackground(thirdRankBackground)

                else -> itemView.findViewById<BLTextView>(R.id.tv_rank)
                    .setBackground(otherRankBackground)
            }
        }
    }

    /**
     * Only updates the flag; rows and the empty view pick up the new mode the next time they are
     * bound.
     */
    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    /**
     * Centres the text in both modes; the message itself depends on showMore.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).gravity = Gravity.CENTER
        if (showMore) {
            // In "more" mode the message explains that the board lists only the top 100 companies.
            // It ends with a coloured, clickable "go to search" link.
            emptyView.findViewById<TextView>(R.id.tv_empty_content).buildSpannableString(true) {
                append("本榜单仅显示前100名企业\n您搜索的企业暂未上榜哦\n建议使用全局搜索查找相关企业\n")
                append(
                    text = "前往搜索＞",
                    block = {
                        color = "#E0701B"
                        clickable {
                            // If onMoreClick is null, tapping the link has no effect.
                            onMoreClick?.invoke()
                        }
                    }
                )
            }
        } else {
            // The ranked-mode message has no link, and it suggests switching the region to
            // nationwide.
            emptyView.findViewById<TextView>(R.id.tv_empty_content).buildSpannableString(false) {
                append("本地区暂无符合条件的企业\n建议切换到全国")
            }
        }
    }
}
