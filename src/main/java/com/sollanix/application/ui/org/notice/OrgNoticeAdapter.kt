/*
 * Binds ArticleItem entries to item_org_notice rows, each showing a title, an optional cover
 * thumbnail, the first topic and the plain content text. Tapping a row passes the item id to
 * onCheck. Tapping the topic passes the first TopicBean to onLinkTopic. setData replaces the
 * contents of the list in place and redraws every row.
 */
package com.sollanix.application.ui.org.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.view.TopicView
import com.sollanix.lylib.common.onSingleClick
import app.file.MediaUtils
import app.util.loadUrlWithDefaults

/**
 * 机构公告
 */
class OrgNoticeAdapter(
    var list: MutableList<ArticleItem>,
    private val onCheck: (id: String) -> Unit,
    private val onLinkTopic: (topic: TopicBean) -> Unit,
) : RecyclerView.Adapter<OrgNoticeAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_notice_title)
        /**
         * Content and topic views are nullable, and binding reaches them only through safe calls,
         * so a row layout without them still binds.
         */
        private val content: TextView? = itemView.findViewById(R.id.tv_notice_content)
        private val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        private val playView: View = itemView.findViewById(R.id.v_play)
        private val topicView: TopicView? = itemView.findViewById(R.id.v_topic)
        private val lineView: View = itemView.findViewById(R.id.v_line)
        fun getTitle(): TextView = title

        fun getThumbnail(): ImageView = thumbnail

        fun getLineView(): View = lineView
        fun getTopicView(): TopicView? = topicView
        fun getContent(): TextView? = content
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val item = list[i]
        // Only the final row hides its divider; with 3 items, index 2 gets GONE and indexes 0 and
        // 1 stay VISIBLE.
        holder.getLineView().visibility = if (i == list.size - 1) View.GONE else View.VISIBLE
        holder.getTitle().text = item.title
        val image = item.coverImage
        if (image != null) {
            holder.getThumbnail().loadUrlWithDefaults(
                holder.itemView.context, MediaUtils.getPreviewUrl(image)
            )
        }

        // An empty cover string loads nothing and also hides the thumbnail, since isNullOrEmpty
        // treats null and "" alike.
        holder.getThumbnail().visibility =
            if (image.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.topics?.let { list ->
            list.takeIf { it.isNotEmpty() }?.let {
                // A topic with a null name shows an empty label rather than the previous row's
                // text.
                holder.getTopicView()?.content = it[0].name ?: ""
            }
        }
        holder.getTopicView()?.visibility =
            if (item.topics.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Listeners are reassigned on every bind, so a recycled row reports the item it currently
        // shows, not the one it was created for.
        holder.getTopicView()?.onSingleClick {
            item.topics?.let {
                onLinkTopic(it[0])
            }
        }
        holder.getContent()?.text = item.plainContent
        holder.itemView.onSingleClick {
            onCheck(item.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_org_notice, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The list mutated here is the same object passed to the constructor, so the caller's list is
     * emptied and refilled too.
     */
    fun setData(data: List<ArticleItem>) {
        this.list.clear()
        this.list.addAll(data)
        this.notifyDataSetChanged()
    }

}
