/*
 * Shows up to five topic chips and reports taps through onSelect. When selectable is true, the
 * adapter remembers one selected topic by id and draws it with a highlight background and text
 * color. Otherwise selectTopic just passes the topic on to onSelect. The two rounded backgrounds
 * are built in onCreateViewHolder, which must run before any bind, and all item views share them.
 */
package com.sollanix.application.ui.publish.dynamic

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.lylib.common.onSafeClick
import com.noober.background.drawable.DrawableCreator

class TopicAdapter(
    private val topics: MutableList<TopicBean>,
    private val selectable: Boolean = false,
    private val onSelect: (topic: TopicBean) -> Unit
) : RecyclerView.Adapter<TopicAdapter.MyViewHolder>() {

    /**
     * These are lateinit and are set in onCreateViewHolder. RecyclerView creates a holder before
     * binding it, so they are ready by the time onBindViewHolder reads them.
     */
    private lateinit var selectedBg: Drawable
    private lateinit var unSelectedBg: Drawable
    private var selectedTopic: TopicBean? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val topic = topics[position]
        // Topics are matched by id, not by reference, so a new TopicBean with the same id still
        // shows as selected.
        if (selectedTopic?.id == topic.id && selectable) {
            holder.topicView.setTextColor(holder.itemView.resources.getColor(R.color.ellipsize))
        } else {
            holder.topicView.setTextColor(Color.parseColor("#666666"))
        }
        holder.itemView.background = if (selectedTopic?.id == topic.id && selectable) {
            selectedBg
        } else {
            unSelectedBg
        }
        holder.topicView.text = topic.name
        // A tap only reports the topic. The highlight changes only when the caller then calls
        // selectTopic.
        holder.topicView?.onSafeClick {
            onSelect(topic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Each new holder builds both drawables again and replaces the shared fields. Views
        // already bound keep the instances they were given.
        parent.context.applicationContext.also { appCtx ->
            selectedBg = DrawableCreator.Builder()
                .setCornersRadius(appCtx.dpToPx(11f))
                .setSolidColor(Color.parseColor("#FFF4EC")).build()
            unSelectedBg = DrawableCreator.Builder()
                .setCornersRadius(appCtx.dpToPx(11f))
                .setSolidColor(Color.parseColor("#F7F7F7")).build()
        }
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_publish_topic,
                parent,
                false
            )
        )
    }

    /**
     * When selectable, passing null clears the selection, and the whole list is redrawn only if
     * the id really changed. When not selectable, nothing is stored, and a non-null topic is sent
     * straight to onSelect.
     */
    fun selectTopic(topic: TopicBean?) {
        if (selectable) {
            if (selectedTopic?.id != topic?.id){
                selectedTopic = topic
                notifyDataSetChanged()
            }
        } else {
            topic?.let { onSelect(it) }
        }
    }

    override fun getItemCount(): Int {
        // The count is capped at five. For example, with 8 topics only the first 5 are shown.
        return if (topics.size <= 5) topics.size else 5
    }

    /**
     * This replaces the contents of the list passed to the constructor, in place, so the caller's
     * list changes too.
     */
    fun setTopics(topics: List<TopicBean>) {
        this.topics.clear()
        this.topics.addAll(topics)
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topicView = itemView.findViewById<TextView>(R.id.tv_topic)
    }
}
