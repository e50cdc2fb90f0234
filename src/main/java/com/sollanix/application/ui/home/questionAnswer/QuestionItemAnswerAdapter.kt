/*
 * Shows a list of answers in a RecyclerView, with one data-bound row per answer. The answers are
 * copied into items once, at construction, so assigning a new value to list later does not change
 * what is shown. Each bind turns an Answer into an AnswerBean for the layout and attaches a
 * ContentNavigator as its handler. Like and follow taps go to itemActionListener, and the adapter
 * passes itself as the IFocusLikeData source.
 */
package com.sollanix.application.ui.home.questionAnswer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.file.UserChecks
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.Answer
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.databinding.ItemAnswerContentBinding
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLButton

class QuestionItemAnswerAdapter(
    val context: Fragment,
    var list: List<Answer>,
    private val onPositionChanged: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    /**
     * Filled only in init. getItemCount and onBindViewHolder both read from here, and every entry
     * must be an Answer for the cast during binding to succeed.
     */
    private val items = mutableListOf<Any>()
    /**
     * Receives the row position, the answer id, this adapter and the tapped view. The like and
     * follow buttons share this listener, so a caller tells them apart by the view.
     */
    var itemActionListener: ((Int, String, IFocusLikeData, View) -> Unit)? = null

    /**
     * Returns a new empty map on every call, so this adapter keeps no focus or like state of its
     * own.
     */
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> {
        return hashMapOf()
    }

    init {
        items.addAll(list)
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is non-null only for views inflated through DataBindingUtil, as
        // onCreateViewHolder does. Any other view is left unbound.
        val binding: ItemAnswerContentBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            val answer = items[position] as Answer
            // Nullable fields get defaults: an empty id, false flags and zero likes.
            // isAttention is always false in this adapter.
            binding.answer = AnswerBean(
                author = answer.author,
                content = answer.content,
                creationTime = answer.creationTime,
                id = answer.id ?: "",
                images = answer.images,
                isAccepted = answer.isAccepted ?: false,
                isAnonymous = answer.isAnonymous ?: false,
                question = answer.question,
                thumbsUpCount = answer.thumbsUpCount ?: 0,
                isThumbsUp = answer.isThumbsUp ?: false,
                isAttention = false,
                isSelf = UserChecks.instance.matchesUserId(answer.author?.id),
                imageInfos = answer.imageInfos?.toMutableList(),
                commentCount = answer.commentCount
            )
            // The AnswerBean assigned just above supplies the id and the author id, so the
            // non-null assertions hold here.
            binding.handler = ContentNavigator(context, binding.answer!!.id, binding.answer!!.author?.id, this, position)
            holder.itemView.findViewById<TextView?>(R.id.tv_like)?.setOnSingleClickListener {
                itemActionListener?.invoke(position, binding.answer!!.id, this, it)
            }
            holder.itemView.findViewById<BLButton?>(R.id.bt_follow)?.setOnSingleClickListener {
                itemActionListener?.invoke(position, binding.answer!!.id, this, it)
            }
            // ensure 16dp horizontal padding and no bottom margin
            if (holder.itemView.paddingLeft < CommonUtils.dpToPx(context.requireContext(), 16f)) {
                holder.itemView.setPadding(
                    CommonUtils.dpToPx(context.requireContext(), 16f),
                    0,
                    CommonUtils.dpToPx(context.requireContext(), 16f),
                    0
                )
                val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
                lp.bottomMargin = 0
                holder.itemView.layoutParams = lp
            }
        }
        // Applies the new binding values now rather than on the next frame, so the row shows this
        // answer as soon as it is bound.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAnswerContentBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_answer_content,
            parent,
            false
        )
        return AnswerViewHolder(binding.getRoot())
    }

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
