/*
 * Binds document search-result rows: the cover image, the title with every occurrence of the
 * current keyword tinted, score, page and read labels, a type icon and a content-type label.
 * keyword is read at bind time, so it must be set before rows are bound. An empty keyword shows
 * the plain title. The empty view shows a no-results message.
 */
package com.sollanix.application.ui.document.search

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import app.config.AppConfig
import app.binding.loadImage
import app.span.buildSpannableString
import app.file.FileTypeUtils
import app.file.MediaUtils
import app.file.ScoreFormatter.formatCount
import app.file.ScoreFormatter.formatScore

class DocSearchContentAdapter(list: MutableList<DocumentBean>) : BaseSimpleRecyclerAdapter<DocumentBean>(R.layout.item_doc_search, list) {

    var keyword = ""

    override fun onBindItemView(itemView: View, i: Int, itemData: DocumentBean) {
        itemView.findViewById<ImageFilterView>(R.id.iv_doc).loadImage(
            context,
            MediaUtils.buildMediaUrl(itemData.coverImage.toString()),
            AppConfig.imageOption(),
            centerCrop = true,
            placeholder = R.mipmap.icon_image_placeholer_portrait
        )
        // The title is split on the keyword and rebuilt with the keyword re-inserted in color
        // between parts. For example, "a-key-b-key" split on "key" gives ["a-", "-b-", ""]. The
        // keyword is added after the first two parts but not after the last, which restores the
        // full title.
        if (keyword.isNotEmpty() && !itemData.title.isNullOrEmpty() && itemData.title!!.contains(keyword)) {
            itemData.title?.split(keyword)?.let { parts ->
                itemView.findViewById<TextView>(R.id.tv_doc_name).buildSpannableString {
                    parts.forEachIndexed { index, s ->
                        addText(s)
                        // The check skips the keyword after the final part, because split yields
                        // one more part than there are occurrences.
                        if (index != parts.size - 1) {
                            addText(keyword) { color("#E0701B") }
                        }
                    }
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_doc_name).text = itemData.title
        }


        // The score, page and read labels append a unit suffix. A null viewCount is shown as 0.
        itemView.findViewById<TextView>(R.id.tv_doc_score).text =
            formatScore(itemData.rate) + "分"
        itemView.findViewById<TextView>(R.id.tv_doc_page).text =
            itemData.pageCount.toString() + "页"
        itemView.findViewById<TextView>(R.id.tv_doc_read).text =
            formatCount(itemData.viewCount ?: 0) + "阅读"
        itemView.findViewById<ImageFilterView>(R.id.iv_docType).setImageResource(
            FileTypeUtils.getSmallIcon(
                itemData.documentType
            )
        )
        itemView.findViewById<TextView>(R.id.tv_content_type).text = itemData.contentTypeText
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
    }

}
