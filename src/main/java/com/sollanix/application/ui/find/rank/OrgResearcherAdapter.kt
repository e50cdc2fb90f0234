/*
 * Shows researchers in a RecyclerView, either as a numbered leaderboard or, when rankMode is set,
 * as search results with extra description lines under each row. When the list is empty, the
 * adapter reports a single placeholder row of view type 0, and its text depends on rankMode.
 * Otherwise each row binds one ResearcherBean, and tapping it sends the owning fragment to the
 * researcher detail destination with that researcher's id. setData replaces the list contents and
 * redraws every row. rankMode is a public var read at bind time, so a change shows up on the next
 * bind.
 */
package com.sollanix.application.ui.find.rank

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
import app.api.RetrofitClient
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.span.buildSpannableString
import app.util.CommonUtils
import app.util.loadUrlWithAuth
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * The fragment must already be attached when the adapter is created, because init calls
 * requireContext on it. The list is mutated in place by setData, so the caller's list changes with
 * it.
 */
class OrgResearcherAdapter(
    val fragment: Fragment,
    val list: MutableList<ResearcherBean>,
    var rankMode: Boolean = false,
    private val onSearchClick : (() -> Unit)? = null
) : RecyclerView.Adapter<OrgResearcherAdapter.MyViewHolder>() {

    /**
     * These four badge backgrounds are built once in init and shared by every bound row. They have
     * the same corner shape and differ only in fill colour.
     */
    private val firstRankBg: Drawable
    private val secondRankBg: Drawable
    private val thirdRankBg: Drawable
    private val otherRankBg: Drawable

    init {
        val context = fragment.requireContext()
        // Only two of the four corners get a 10 dp radius; the other two stay square at 0 dp.
        firstRankBg = DrawableCreator.Builder()
            .setCornersRadius(
                CommonUtils.dpToPx(context, 0f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 0f)
            ).setSolidColor(Color.parseColor("#DD6B17"))
            .build()
        secondRankBg = DrawableCreator.Builder()
            .setCornersRadius(
                CommonUtils.dpToPx(context, 0f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 0f)
            ).setSolidColor(Color.parseColor("#E6A927"))
            .build()
        thirdRankBg = DrawableCreator.Builder()
            .setCornersRadius(
                CommonUtils.dpToPx(context, 0f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 0f)
            ).setSolidColor(Color.parseColor("#CFB696"))
            .build()
        otherRankBg = DrawableCreator.Builder()
            .setCornersRadius(
                CommonUtils.dpToPx(context, 0f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 0f)
            )
            .setSolidColor(Color.parseColor("#E6E6E6"))
            .build()
    }

    /**
     * Loaded on the first non-empty bind and then reused. setCompoundDrawables draws nothing for a
     * drawable without bounds, so the bounds are set to its minimum size right after loading.
     */
    private var settledIcon: Drawable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // View type 0 inflates the empty placeholder layout; any other type inflates the
        // researcher row.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == 0) R.layout.base_empty else R.layout.item_rank_researcher, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_empty_content).gravity = Gravity.CENTER
            // needFixTouch is true only in this branch, where the text ends in a coloured
            // clickable span that calls onSearchClick if one was given.
            if (rankMode) holder.itemView.findViewById<TextView>(R.id.tv_empty_content).buildSpannableString(needFixTouch = true) {
                addText("本榜单仅显示前100名研究者\n您搜索的研究者暂未上榜哦\n建议使用全局搜索查找相关研究者\n")
                addText("前往搜索＞") {
                    color("#E0701B")
                    clickable {
                        onSearchClick?.invoke()
                    }
                }
            }
            else holder.itemView.findViewById<TextView>(R.id.tv_empty_content).buildSpannableString(needFixTouch = false) {
                addText("本地区暂无符合条件的研究者\n建议切换到全国")
            }
        }

        // The placeholder row also reaches this line. Returning here keeps list[position] from
        // being read on an empty list, where position 0 would throw.
        if (list.isEmpty()) return

        if (settledIcon == null) {
            settledIcon = holder.itemView.context.resources.getDrawable(R.mipmap.org_settled_icon)
            settledIcon!!.setBounds(
                0,
                0,
                settledIcon!!.minimumWidth,
                settledIcon!!.minimumHeight
            )
        }
        val researcher = list[position]

        // The click listener is replaced on every bind, so after a holder is recycled it navigates
        // with the researcher now at this position.
        holder.itemView.clickWithDebounce {
            fragment.findNavController().navigate(
                R.id.researcherDetailFragment, bundleOf(
                    "BUNDLE_KEY_RESEARCHER_ID" to researcher.id
                )
            )
        }

        researcher.run {
            holder.avatar.loadUrlWithAuth(
                holder.itemView.context,
                MediaUtils.getPreviewUrl(avatar),
                RetrofitClient.getToken(),
                defaultPic = R.mipmap.ic_org_contacts_default_head
            )
            holder.name.text = fullName
            holder.name.setCompoundDrawables(
                null, null, CommonUtils.valueIf(
                    isSettled, settledIcon
                ), null
            )
            holder.trialNum.text = cdeProjectCount.toString()
            holder.orgName.text = LinkSpanFactory.orDash(studysiteName)
            holder.officeName.text = hospitalDepartmentName
            holder.jobTitle.text = LinkSpanFactory.orDash(jobTitle)

            // Rank mode hides the number badge and lists the leaderBoardDescs lines instead.
            // removeAllViews runs first because a recycled holder still holds the lines of its
            // previous row, which would otherwise pile up.
            if (rankMode) {
                holder.rank.visibility = View.GONE
                holder.moreContent.visibility = View.VISIBLE
                holder.moreLayout.removeAllViews()
                leaderBoardDescs?.forEach { item ->
                    val tv = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_rank_search_tv, null)
                    tv.findViewById<TextView>(R.id.tv_item).text = item
                    tv.findViewById<TextView>(R.id.tv_item).setTextColor(Color.parseColor("#6D66CC"))
                    holder.moreLayout.addView(tv)
                }
            } else {
                // The shown rank is position plus one, so position 0 shows 1 and position 3 shows
                // 4 on the grey otherRankBg. Every branch below sets a background, so a recycled
                // badge never keeps an earlier row's colour.
                holder.rank.text = (position + 1).toString()
                holder.rank.visibility = View.VISIBLE
                holder.moreContent.visibility = View.GONE
                holder.moreContent.visibility = View.GONE
                // The top three ranks get their own badge colors
                if (position == 0) {
                    holder.rank.background = firstRankBg
                } else if (position == 1) {
                    holder.rank.background = secondRankBg
                } else if (position == 2) {
                    holder.rank.background = thirdRankBg
                } else {
                    holder.rank.background = otherRankBg
                }
            }
            // The office row is hidden only when both the site name and the department name are
            // null or empty. For example, a site name with no department keeps it visible.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_office_info).visibility =
                CommonUtils.valueIf(
                    studysiteName.isNullOrEmpty() && hospitalDepartmentName.isNullOrEmpty(),
                    View.GONE
                ) ?: View.VISIBLE


        }
    }

    /**
     * An empty list still reports one item so the placeholder can be shown. getItemViewType uses
     * the same emptiness test, and the two must stay in step.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 1 else list.size

    override fun getItemViewType(position: Int): Int = if (list.isEmpty()) 0 else 1


    /**
     * The existing list is cleared and refilled rather than replaced. notifyDataSetChanged then
     * rebinds all rows, which also refreshes the rank numbers that are derived from position.
     */
    fun setData(data: List<ResearcherBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Finds the row's child views once, when the holder is created, so that binding does not
     * repeat the lookups.
     */
    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById<ImageFilterView>(R.id.iv_head)
        val rank = itemView.findViewById<BLTextView>(R.id.tv_rank)
        val name = itemView.findViewById<TextView>(R.id.tv_name)
        val orgName = itemView.findViewById<TextView>(R.id.tv_org_name)
        val officeName = itemView.findViewById<TextView>(R.id.tv_office_name)
        val jobTitle = itemView.findViewById<TextView>(R.id.tv_job_title)
        val trialNum = itemView.findViewById<TextView>(R.id.tv_trial_num)
        val moreContent = itemView.findViewById<View>(R.id.bcl_more_content)
        val moreLayout = itemView.findViewById<LinearLayout>(R.id.ll_more_content)
    }
}
