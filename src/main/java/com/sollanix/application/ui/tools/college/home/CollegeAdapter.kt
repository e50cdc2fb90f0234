/*
 * Binds each CollegeBean to an item_college row. It loads the cover image with the client token,
 * shows the name with any keyword match coloured, and shows the score and cost. The constructor
 * flags isStudying and showHistory decide whether the progress, cancel and history-time views
 * appear, while keyword is read again at every bind. Only the cancel-study view reports clicks,
 * passing the item and its position to itemClickListener. The empty view shows emptyText or a
 * fixed fallback label.
 */
package com.sollanix.application.ui.tools.college.home

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.api.RetrofitClient
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnDebounceClick
import app.util2.DateUtils
import app.file.MediaUtils
import app.file.ScoreFormatter.formatScore
import app.binding.loadImage
import app.span.buildSpannableString
import views.findView

class CollegeAdapter(
    list: MutableList<CollegeBean>,
    private val emptyText: String? = null,
    private val isStudying: Boolean = false,
    private val showHistory: Boolean = false,
    private val itemClickListener: ((bean: CollegeBean?, position: Int) -> Unit)? = null
) : BaseSimpleRecyclerAdapter<CollegeBean>(
    R.layout.item_college,
    list
) {
    /**
     * Read in onBindItemView, so a new value only affects rows bound after it is set; empty turns
     * highlighting off.
     */
    var keyword = ""

    override fun onBindItemView(itemView: View, position: Int, itemData: CollegeBean) {
        val iv = findView(itemView, R.id.iv_college, ImageFilterView::class.java)
        val context = this.context
        val url = MediaUtils.getPreviewUrl(itemData.coverImage)
        iv.loadImage(
            context, url,
            RetrofitClient.getToken(),
            true,
            placeholder = R.drawable.icon_image_placeholder
        )
        val tvName = findView(itemView, R.id.tv_name, TextView::class.java)
        val name = itemData.name
        if (keyword.isNotEmpty() && name.isNotEmpty() && name.contains(keyword)) {
            // Highlight every occurrence of the keyword between the split parts
            val list = name.split(keyword)
            // Example: name "abcab" with keyword "ab" splits into ["", "c", ""], and the loop
            // below rebuilds "" + ab + "c" + ab + "", colouring both matches.
            tvName.buildSpannableString {
                list.forEachIndexed { index, s ->
                    addText(s)
                    // split returns one more part than there are matches, so the keyword goes
                    // after every part except the last.
                    if (index != list.size - 1) {
                        addText(keyword) {
                            this.textColor = "#E0701B"
                        }
                    }
                }
            }
        } else {
            tvName.text = name
        }
        val tvScore = findView(itemView, R.id.tv_score, TextView::class.java)
        tvScore.text = formatScore(itemData.rate) + "分"
        val tvFree = findView(itemView, R.id.tv_free, TextView::class.java)
        // cost is compared as the string "0", so a zero cost shows the fixed label and anything
        // else shows as text.
        tvFree.text = if (itemData.cost == "0") "免费" else itemData.cost.toString()

        // Both branches set every visibility because row views can be reused and would otherwise
        // keep the previous row's state.
        if (isStudying) {
            findView(itemView, R.id.tv_free, TextView::class.java).visibility = View.GONE
            findView(itemView, R.id.tv_study_progress, TextView::class.java).visibility = View.VISIBLE
            findView(itemView, R.id.tv_cancel_study, TextView::class.java).visibility = View.VISIBLE
            findView(itemView, R.id.tv_study_progress, TextView::class.java).text =
                "已学" + itemData.learningProgressText
        } else {
            findView(itemView, R.id.tv_free, TextView::class.java).visibility = View.VISIBLE
            findView(itemView, R.id.tv_study_progress, TextView::class.java).visibility = View.GONE
            findView(itemView, R.id.tv_cancel_study, TextView::class.java).visibility = View.GONE
        }

        if (showHistory) {
            findView(itemView, R.id.tv_historyTime, TextView::class.java).visibility = View.VISIBLE
            findView(
                itemView,
                R.id.tv_historyTime,
                TextView::class.java
            ).text = itemData.operateDate?.let { DateUtils.formatToMinute(it) }
        } else {
            findView(itemView, R.id.tv_historyTime, TextView::class.java).visibility = View.GONE
        }

        // The listener is set again on each bind, so the callback gets the item and position from
        // the latest bind.
        findView(itemView, R.id.tv_cancel_study, TextView::class.java).setOnDebounceClick {
            itemClickListener?.invoke(itemData, position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        val tv = findView(emptyView, R.id.tv_empty_content, TextView::class.java)
        tv.text = if (emptyText.isNullOrEmpty()) {
            "暂无数据"
        } else {
            emptyText
        }
    }
}
