/*
 * Shows a ranked list of organizations in a RecyclerView, or a single placeholder row when the
 * list is empty. getItemCount and getItemViewType switch together between one empty row (type 0,
 * inflated from base_empty) and one row per bean (type 1, inflated from item_rank_org).
 * onBindViewHolder fills each data row from its bean: it rebuilds the tag chips through addTag,
 * wires the navigation clicks, and shows either a position badge or the bean's description lines,
 * depending on searchMode. setData refills the shared rankList in place and rebinds every row. The
 * fragment must be attached when the adapter is built, because the badge drawables call
 * requireContext during construction.
 */
package com.sollanix.application.ui.find.rank

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.common.setOnSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.CommonUtils
import app.util.loadUrlWithPlaceholder
import app.file.MediaUtils
import app.file.PhoneFormatter
import app.api.RetrofitClient
import app.span.setSpannableText

/**
 * rankList is kept by reference and setData clears and refills that same object, so the caller's
 * list changes too. searchCallback is only invoked from the link in the search-mode empty row.
 */
class OrgRankAdapter(val fragment: Fragment, var rankList: MutableList<OrgRankBean>, var searchMode: Boolean = false, private val searchCallback: (()-> Unit)? = null) : RecyclerView.Adapter<OrgRankAdapter.MyViewHolder>() {
    /**
     * Loaded on the first data row bound, then shared by every row's name view.
     */
    private var settledIcon: Drawable? = null

    /**
     * Serves both layouts. The empty branch of onBindViewHolder reads none of these fields and
     * looks up tv_empty_content directly.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageFilterView>(R.id.iv_head)
        val rankView = itemView.findViewById<TextView>(R.id.tv_rank)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        val researcherNumView = itemView.findViewById<TextView>(R.id.tv_researcher_num)
        val specialtyNumView = itemView.findViewById<TextView>(R.id.tv_specialty_num)
        val trialNumView = itemView.findViewById<TextView>(R.id.tv_trial_num)
        val indicationView = itemView.findViewById<TextView>(R.id.tv_indication)
        val noticeContentView = itemView.findViewById<TextView>(R.id.tv_notice_content)
        val activityContentView = itemView.findViewById<TextView>(R.id.tv_activity_content)
        val activityLayout = itemView.findViewById<View>(R.id.ll_activity)
        val noticeLayout = itemView.findViewById<View>(R.id.ll_notice)
        val moreView = itemView.findViewById<View>(R.id.bcl_more_content)
        val moreContentLayout = itemView.findViewById<LinearLayout>(R.id.ll_more_content)
    }

    /**
     * The four badge backgrounds differ only in fill colour; each has two corners rounded at 10dp
     * and two square. Each drawable is built once per adapter and the same instance is set on
     * every badge that uses it.
     */
    private val firstRankBg = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(), 0f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 0f))
        .setSolidColor(Color.parseColor("#DD6B17"))
        .build()
    private val secondRankBg = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(), 0f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 0f))
        .setSolidColor(Color.parseColor("#E6A927"))
        .build()
    private val thirdRankBg = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(), 0f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 0f))
        .setSolidColor(Color.parseColor("#CFB696"))
        .build()
    /**
     * Used for positions 3 and above, that is fourth place and below.
     */
    private val defaultRankBg = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(fragment.requireContext(), 0f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 10f), CommonUtils.dpToPx(fragment.requireContext(), 0f))
        .setSolidColor(Color.parseColor("#E6E6E6"))
        .build()

    /**
     * The chip is inflated without a parent, so the explicit wrap_content params given to addView
     * set its size. The layout holds two text variants; only btv_item_3 is shown and filled.
     */
    fun addTag(text : String, layout: FluidLayout) {
        val textView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_fl_text, null)
        textView.findViewById<BLTextView>(R.id.btv_item).visibility = View.GONE
        textView.findViewById<BLTextView>(R.id.btv_item_3).visibility = View.VISIBLE
        textView.findViewById<BLTextView>(R.id.btv_item_3).text = text

        val lp = FluidLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(textView, lp)
    }

    /**
     * The empty case still reports one row so the placeholder can appear: 0 beans give 1 row of
     * type 0, and 5 beans give 5 rows of type 1.
     */
    override fun getItemCount(): Int {
        return if (rankList.isNotEmpty()) rankList.size else 1
    }

    /**
     * The type depends only on whether the list is empty, never on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (rankList.isNotEmpty()) 1 else 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_empty_content).gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            // In search mode the message ends with a tappable link that calls searchCallback;
            // otherwise it is plain grey text.
            if (searchMode) {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_content).setSpannableText(true) {
                    appendGreyText("本榜单仅显示前100名机构\n您搜索的机构暂未上榜哦\n建议使用全局搜索查找相关机构\n")
                    appendClickable("前往搜索＞") {
                        color("#E0701B")
                        clickable {
                            searchCallback?.invoke()
                        }
                    }
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_content)
                    .setSpannableText(false) {
                        appendGreyText("本地区暂无符合条件的机构\n建议切换到全国")
                    }
            }
            // Stops the empty row from falling into the data binding below, whose views don't
            // exist in this layout.
            return
        }
        if (rankList.isEmpty()) return
        // The icon is created once and reused, so later rows skip the resource lookup.
        if (settledIcon == null) {
            settledIcon = holder.itemView.context.resources.getDrawable(R.mipmap.org_settled_icon)
            // setCompoundDrawables draws using the bounds already set on the drawable, so they are
            // set here from its minimum size.
            settledIcon!!.setBounds(0, 0, settledIcon!!.minimumWidth, settledIcon!!.minimumHeight)
        }
        // position is below rankList.size because getItemCount returns that size whenever the list
        // is non-empty.
        val bean = rankList[position]
        // Each bind replaces the listener, so a recycled row always opens the bean it currently
        // shows.
        holder.itemView.setOnSingleClick {
            fragment.findNavController().navigate(R.id.orgDetailHomeFragment, bundleOf(
                "BUNDLE_ORG_ID" to bean.id
            ))
        }
        holder.avatarView.loadUrlWithPlaceholder(
            holder.itemView.context,
            MediaUtils.getMediaUrl(bean.logo),
            RetrofitClient.getToken(),
            placeholderRes = R.mipmap.ic_default_org_logo
        )
        // The notice row is hidden when there is no article or when its publishStatus is 2.
        holder.noticeLayout.visibility = if (bean.articleWithStatistics == null || bean.articleWithStatistics.publishStatus == 2) View.GONE else View.VISIBLE
        holder.noticeContentView.text = bean.articleWithStatistics?.title ?: ""
        // The listener is set even while the row is hidden; the bundle then carries a null article
        // id.
        holder.noticeLayout.setOnSingleClick {
            fragment.findNavController().navigate(R.id.articleDetailFragment, bundleOf(
                "BUNDLE_KEY_ARTICLE_ID" to bean.articleWithStatistics?.id
            ))
        }
        // The activity row is shown only when an event exists and its isEnable is true.
        holder.activityLayout.visibility = if (bean.eventWithDetails == null || !bean.eventWithDetails.isEnable) View.GONE else View.VISIBLE
        holder.activityContentView.text = bean.eventWithDetails?.name ?: ""
        holder.activityLayout.setOnSingleClick {
            fragment.findNavController().navigate(R.id.activityDetailFragment, bundleOf(
                "BUNDLE_KEY_ACTIVITY_ID" to bean.eventWithDetails?.id
            ))
        }
        // isSettled and settledIcon go through CommonUtils.valueIf to choose the right-side
        // drawable, so a recycled row also gets its icon reset.
        holder.nameView.setCompoundDrawables(null, null, CommonUtils.valueIf(bean.isSettled, settledIcon), null)
        holder.nameView.text = bean.name
        holder.researcherNumView.text = bean.investigatorCount.toString()
        holder.specialtyNumView.text = bean.clinicalDepartmentCount.toString()
        holder.trialNumView.text = bean.cdeProjectCount.toString()
        holder.indicationView.text = "常进行适应症：${PhoneFormatter.format(bean.indicationClassificationName)}"
        // Holders are recycled, so the old chips must be removed first or tags from earlier beans
        // would pile up.
        holder.itemView.findViewById<FluidLayout>(R.id.fl).removeAllViews()
        // Stays true only if no tag below is added, and then the whole tag area is hidden.
        var noTag = true
        if (!bean.hospitalLevelName.isNullOrEmpty()) {
            addTag(bean.hospitalLevelName, holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        if (bean.isDrugRecorded) {
            addTag("药物备案", holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        if (bean.isDeviceRecorded) {
            addTag("器械备案", holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        if (bean.isSomaRecorded) {
            addTag("体细胞备案", holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        if (bean.isStemCellsRecorded) {
            addTag("干细胞备案", holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        // Compared with true so that a null value counts as not recorded.
        if (bean.isSpecialMedicalRecords == true) {
            addTag("特医备案", holder.itemView.findViewById(R.id.fl))
            noTag = false
        }
        if (noTag) {
            holder.itemView.findViewById<FluidLayout>(R.id.fl).visibility = View.GONE
        } else {
            holder.itemView.findViewById<FluidLayout>(R.id.fl).visibility = View.VISIBLE
        }

        // Search results carry no ranking, so the badge is hidden and the bean's description lines
        // are listed instead.
        if (searchMode) {
            holder.rankView.visibility = View.GONE
            holder.moreView.visibility = View.VISIBLE
            // Cleared on every bind for the same reason as the tag area, so lines from a recycled
            // row don't remain.
            holder.moreContentLayout.removeAllViews()
            // A null description list leaves the area empty.
            bean.leaderBoardDescs?.forEach {
                val tv = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_rank_search_tv, null)
                tv.findViewById<TextView>(R.id.tv_item).text = it
                tv.findViewById<TextView>(R.id.tv_item).setTextColor(Color.parseColor("#F1A139"))
                holder.moreContentLayout.addView(tv)
            }
        } else {
            // Ranks are 1-based: position 0 shows "1" on firstRankBg, and position 3 shows "4" on
            // defaultRankBg.
            holder.rankView.text = (position + 1).toString()
            holder.rankView.visibility = View.VISIBLE
            holder.moreView.visibility = View.GONE
            when (position) {
                0 -> {
                    holder.rankView.background = firstRankBg
                }

                1 -> {
                    holder.rankView.background = secondRankBg
                }

                2 -> {
                    holder.rankView.background = thirdRankBg
                }

                else -> {
                    holder.rankView.background = defaultRankBg
                }
            }
        }
    }

    /**
     * viewType 0 is the empty placeholder and any other value is a data row, matching
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == 0) R.layout.base_empty else R.layout.item_rank_org,
                parent,
                false
            )
        )
    }

    /**
     * The full notify is needed because the row count and view type can switch between the empty
     * and data cases.
     */
    fun setData(data: List<OrgRankBean>) {
        rankList.clear()
        rankList.addAll(data)
        notifyDataSetChanged()
    }

}
