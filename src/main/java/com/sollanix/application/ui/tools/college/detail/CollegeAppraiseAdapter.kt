/*
 * Binds each course evaluation to a list row, showing the creator's avatar, certification badge,
 * name and certification text, a five-star strip with the numeric score, the review text and a
 * relative time. Each row builds its own small star adapter, whose bind lambda captures that row's
 * score. The empty view shows a fixed text when there are no evaluations.
 */
package com.sollanix.application.ui.tools.college.detail

import com.sollanix.application.utils.dsl.AdapterFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeEvaluationBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import app.file.MediaUtils
import app.util2.DateUtils
import app.util.loadUrlWithPlaceholder

class CollegeAppraiseAdapter(list: MutableList<CollegeEvaluationBean>) :
    BaseSimpleRecyclerAdapter<CollegeEvaluationBean>(R.layout.item_college_appraise, list) {
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无内容"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: CollegeEvaluationBean) {
        itemView.findViewById<ImageFilterView>(R.id.iv_head).run {
            loadUrlWithPlaceholder(
                this@CollegeAppraiseAdapter.context,
                MediaUtils.helper.buildMediaUrl(itemData.creator?.avatar),
                placeholder = R.mipmap.ic_user_default_head
            )
        }

        // Both branches set the badge so that a recycled row never keeps the previous item's icon;
        // the organisation icon is used only when the creator is certificated and the
        // certification type is exactly "Studysite", and any other type gets the company icon.
        if (itemData.creator?.isCertificated == true) {
            itemView.findViewById<ImageView>(R.id.iv_certificated)
                .setImageResource(if (itemData.creator?.certificationType == "Studysite") R.mipmap.ic_identity_org_home else R.mipmap.ic_identity_company_home)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_certificated)
                .setImageResource(R.mipmap.ic_identity_home)
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.creator?.remarkOrNickName
        itemView.findViewById<TextView>(R.id.tv_certificated).text =
            itemData.creator?.latestCertificationInfo

        //星标
        val score = itemData.rate ?: 0
        // A new adapter is created on every bind because its bind lambda captures this row's
        // score, so one shared adapter would draw every row with the same stars.
        val starAdapter = AdapterFactory.createAdapter<Int>(
            R.layout.item_college_appraise_score,
            configuration = {
                setOnBind { holder: QuickViewHolder, _: Int, model: Int ->
                    if (model < score) {
                        holder.setImageResource(
                            R.id.iv_college_score_star,
                            R.mipmap.ic_college_appraise_star
                        )
                    } else {
                        holder.setImageResource(
                            R.id.iv_college_score_star,
                            R.mipmap.ic_college_appraise_star_gray
                        )
                    }
                }
            }
        )
        itemView.findViewById<RecyclerView>(R.id.rv_appraise_star).adapter = starAdapter
        // The five values 1 to 5 are never shown; each is only compared with the captured score to
        // pick the star image.
        starAdapter.submitList(listOf(1, 2, 3, 4, 5))
        itemView.findViewById<TextView>(R.id.tv_score).text = "${score}分"
        // Both a null and an empty description fall back to the fixed placeholder text.
        val content = if (itemData.describe.isNullOrEmpty()) "此用户未填写评价内容" else itemData.describe
        itemView.findViewById<ExpandableTextView>(R.id.tv_appraise_content).setContent(content)
        // A null creation time sets the text to null, which clears the date left over from a
        // recycled row.
        itemView.findViewById<TextView>(R.id.tv_time).text = itemData.creationTime?.let {
            DateUtils.formatRelativeDate(it)
        }
    }
}
