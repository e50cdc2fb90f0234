/*
 * Shows three rows of recommended questions that all bind the same fixed title and a zero answer
 * count, with no data source behind them.
 */
package com.sollanix.application.ui.detail.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

//推荐问题列表 数据
class RecommendQuestionAdapter : RecyclerView.Adapter<RecommendQuestionAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.titleView.text = "现在疫情很多地方都封了?"
        holder.countView.text = "0回答"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommend_question, parent, false)
        // MyViewHolder is open, and this empty anonymous subclass adds nothing to it.
        return object : MyViewHolder(view) {

        }
    }

    override fun getItemCount() = 3

    /**
     * Both views are looked up once, when the holder is created, and are reused on every bind.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_question_title)
        val countView = itemView.findViewById<TextView>(R.id.tv_answer_count)
    }
}
