/*
 * Shows topic search results as a RecyclerView list, with one row per TopicBean or a single
 * placeholder row when the list is empty. The item count and view type both switch on emptiness:
 * type 0 inflates base_empty and type 1 inflates item_topic. refreshData stores the keyword used
 * to highlight names, then replaces or appends the rows and redraws everything.
 */
package com.sollanix.application.ui.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.lylib.common.clickWithInterval
import app.file.LinkSpanFactory

/**
 * list is the caller's own MutableList, so refreshData clears and fills that same object in place.
 */
class TopicListAdapter(
    var list: MutableList<TopicBean>,
    private val onItemClick: (TopicBean) -> Unit
) : RecyclerView.Adapter<TopicListAdapter.MyViewHolder>() {

    var keyword: String? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty list still reports one row, so this branch binds the placeholder text instead
        // of indexing the list.
        if (list.isEmpty()) {
            holder.emptyContent.text = "暂无搜索结果"
            return
        }

        val item = list[position]

        val name =
            if (keyword.isNullOrEmpty()) {
                item.name
            } else {
                // 高亮名称中的搜索关键字
                LinkSpanFactory.builder.highlightKeyword(
                    holder.itemView.resources.getColor(R.color.ellipsize),
                    item.name, keyword!!
                )
            }
        // A null count counts as 0. With ideaAmount null and articleAmount 0 the sum is 0, so the
        // statistics line is hidden and the introduction is shown instead.
        val flag = (item.ideaAmount ?: 0) + (item.articleAmount ?: 0) == 0

        holder.topicName.text = name
        holder.topicStatics.visibility = if (flag) View.GONE else View.VISIBLE
        holder.topicIntroduction.visibility = if (flag) View.VISIBLE else View.GONE
        holder.topicIntroduction.text = item.introduction

        // With ideaAmount 3 and articleAmount 0 this builds only the dynamic-count part with its
        // trailing spaces. With both at 0 it stays empty, but that line is hidden anyway.
        var tmp = ""
        if ((item.ideaAmount ?: 0) > 0) {
            tmp += "${item.ideaAmount}条动态           "
        }
        if ((item.articleAmount ?: 0) > 0) {
            tmp += "${item.articleAmount}篇文章"
        }

        holder.topicStatics.text = tmp

        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        holder.itemView.clickWithInterval {
            onItemClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(if (viewType == 0) R.layout.base_empty else R.layout.item_topic, parent, false)
        return object : MyViewHolder(v) {}
    }

    fun refreshData(
        newKeyword: String?,
        source: MutableList<TopicBean>,
        loadMore: Boolean?
    ) {
        keyword = newKeyword
        // A null or false loadMore starts a fresh page. Only true appends to the rows already
        // shown.
        if (loadMore != true) {
            this.list.clear()
        }
        this.list.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) 0 else 1
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var topicName =
            itemView.findViewById<TextView>(R.id.tv_topic_name)

        var topicStatics =
            itemView.findViewById<TextView>(R.id.tv_topic_statics)

        var topicIntroduction =
            itemView.findViewById<TextView>(R.id.tv_topic_introduction)

        var emptyContent =
            itemView.findViewById<TextView>(R.id.tv_empty_content)
    }
}
