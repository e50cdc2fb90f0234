/*
 * A RecyclerView adapter that shows a mixed list of question items (QuestionItem or
 * OrgQuestionItem) and AnswerBean answers, or one placeholder row when the list is empty.
 * getItemViewType picks a view type from each item's runtime class, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the data-binding variables for that row.
 * Like and follow state lives in focusLikeMap, keyed by item id, and is shared through
 * IFocusLikeData so that action handlers and ContentNavigator can read and change it. Like and
 * follow clicks go to itemActionListener with the row position and item id, and content changes
 * come only through addItems and removeItem.
 */
package com.sollanix.application.ui.home.questionAnswer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.file.UserChecks
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.OrgQuestionItem
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.databinding.ItemQuestionAnswerBinding
import com.sollanix.application.databinding.ItemQuestionBinding
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLButton
import app.span.setSpannableText

class QuestionAnswerAdapter(
    private val fragment: Fragment,
    private val sourceList: MutableList<Any>,
    private val isFavoriteMode: Boolean = false,
    private val isQuestionMode: Boolean = false,
    val showActions: Boolean = false,
    private val onCountChanged: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {
    private val TYPE_EMPTY = 0
    private val TYPE_QUESTION = 1
    private val TYPE_ANSWER = 2
    /**
     * The adapter's own list, filled from sourceList once in init, so later changes to sourceList
     * are not shown until addItems is called.
     */
    private val items: MutableList<Any> = mutableListOf()
    private val emptyBackgroundRes: Int
    private val emptyText: String
    var itemActionListener: ((position: Int, target: String, focusLike: IFocusLikeData, view: View) -> Unit)? = null
        set(value) {
            field = value
        }
    var emptyClickListener: (() -> Unit)? = null
    /**
     * Questions and answers share this one id key space, and an entry is created only the first
     * time an id is bound. Later rebinds therefore keep state that action handlers changed instead
     * of resetting it from the bean. Only addItems without keepExisting clears it.
     */
    private val focusLikeMap = hashMapOf<String, FocusLikeData>()
    override fun getFocusLikeMapData(): HashMap<String, FocusLikeData> =
        focusLikeMap
    init {
        emptyBackgroundRes = R.mipmap.icon_empty_follow
        // When isFavoriteMode and isQuestionMode are both true, the favorite text wins because it
        // is checked first.
        emptyText = when {
            isFavoriteMode -> "暂无收藏内容哦"
            isQuestionMode -> "暂无问答，快去提问吧"
            else -> "暂无内容"
        }
        items.addAll(sourceList)
    }
    /**
     * An item that is neither a question nor an AnswerBean also maps to TYPE_EMPTY and is drawn
     * with the placeholder layout and empty text.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 0) {
            TYPE_EMPTY
        } else {
            if (items[position] is QuestionItem || items[position] is OrgQuestionItem) {
                TYPE_QUESTION
            } else if (items[position] is AnswerBean) {
                TYPE_ANSWER
            } else {
                TYPE_EMPTY
            }
        }
    }
    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            1
        } else {
            items.size
        }
    }
    /**
     * The full refresh after notifyItemRemoved rebinds the remaining rows, so the positions
     * captured in their click lambdas and ContentNavigator match the shifted indices. The callback
     * gets the real item count, which is 0 even though one placeholder row is still shown.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
        onCountChanged?.invoke(items.size)
    }

    /**
     * Replacing (keepExisting false) also drops all cached like and follow state, so it is rebuilt
     * from the new beans on bind. Appending keeps it for ids already seen. onCountChanged is not
     * called here.
     */
    fun addItems(source: List<Any>, keepExisting: Boolean = false) {
        if (!keepExisting) {
            focusLikeMap.clear()
            items.clear()
        }
        items.addAll(source)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                // The clickable "go ask" prompt appears only when actions are shown and the
                // adapter is not in question mode. Every other case shows the static icon and
                // emptyText.
                if (showActions && !isQuestionMode) {
                    holder.icon.setImageResource(R.mipmap.icon_empty_answer)
                    holder.content.setSpannableText {
                        addText("我想问个问题， ")
                        addText("去提问>") {
                            setColor("#0D74BD")
                        }
                    }
                    holder.itemView.setOnClickListener {
                        emptyClickListener?.invoke()
                    }
                } else {
                    holder.icon.setBackgroundResource(emptyBackgroundRes)
                    holder.content.text = emptyText
                }
            }

            is QuestionViewHolder -> {
                DataBindingUtil.getBinding<ItemQuestionBinding>(holder.itemView)?.apply {
                    this.fragment = this@QuestionAnswerAdapter.fragment
                    this.showFocus = showActions
                    // An OrgQuestionItem is not bound directly; its wrapped commonItem is used.
                    question = if (items[position] is QuestionItem) {
                        items[position] as QuestionItem
                    } else {
                        (items[position] as OrgQuestionItem).commonItem
                    }
                    question?.apply {
                        // For example, the first bind of a question with isThumbsUp true and
                        // thumbsUpCount 5 stores FocusLikeData(isAttention=false, isReaction=true,
                        // starCount=5). Any rebind then reuses that same object, including changes
                        // made to it.
                        if (focusLikeMap[id] == null) {
                            focusLikeMap[id] = FocusLikeData(
                                "Users",
                                "Question",
                                isAttention = false,
                                isReaction = isThumbsUp,
                                id = id,
                                starCount = thumbsUpCount
                            )
                        }
                        focusLike = focusLikeMap[id]
                    }
                    // ContentNavigator gets this adapter and the bind-time position along with the
                    // question's id and creatorId.
                    listener = ContentNavigator(this@QuestionAnswerAdapter.fragment, question!!.id, question!!.creatorId, this@QuestionAnswerAdapter, position)
                    // The adapter itself is passed as the IFocusLikeData argument, so the listener
                    // can reach focusLikeMap and getAdapter. The position is the one captured at
                    // bind time.
                    holder.itemView.findViewById<TextView>(R.id.tv_like)?.clickWithInterval(listener = {
                        itemActionListener?.invoke(position, question!!.id, this@QuestionAnswerAdapter, it)
                    })
                    // The variables above are set as fields, which raise no dirty bits.
                    invalidateAll()
                    executePendingBindings()
                }
            }

            is AnswerViewHolder -> {
                DataBindingUtil.getBinding<ItemQuestionAnswerBinding>(holder.itemView)?.apply {
                    isExpanded = showActions
                    answer = (items[position] as AnswerBean).apply {
                        // isSelf is recomputed on every bind from the author's id, so it follows
                        // whichever user UserChecks currently matches.
                        isSelf = UserChecks.matchesUserId(author?.id)
                        if (focusLikeMap[id] == null) {
                            // Unlike questions, answers seed isAttention from the bean and also
                            // record authorId.
                            focusLikeMap[id] = FocusLikeData(
                                "Users",
                                "Answer",
                                isAttention = isAttention,
                                isReaction = isThumbsUp,
                                id = id,
                                authorId = author?.id,
                                starCount = thumbsUpCount
                            )
                        }
                        focusLike = focusLikeMap[id]
                    }
                    listener = ContentNavigator(this@QuestionAnswerAdapter.fragment, answer!!.id, answer!!.author?.id, this@QuestionAnswerAdapter, position)
                    holder.itemView.findViewById<TextView>(R.id.tv_like)?.clickWithInterval(listener = {
                        itemActionListener?.invoke(position, answer!!.id, this@QuestionAnswerAdapter, it)
                    })
                    // Follow clicks use the same listener as like clicks; only the view argument
                    // tells the two apart.
                    holder.itemView.findViewById<BLButton>(R.id.bt_follow)?.clickWithInterval(listener = {
                        itemActionListener?.invoke(position, answer!!.id, this@QuestionAnswerAdapter, it)
                    })
                    // The variables above are set as fields, which raise no dirty bits.
                    invalidateAll()
                    executePendingBindings()
                }
            }
        }
    }
    /**
     * Any view type other than TYPE_ANSWER or TYPE_QUESTION, which in practice is TYPE_EMPTY, gets
     * the plain base_empty layout. That layout is inflated without data binding, so
     * EmptyViewHolder looks up its views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ANSWER -> {
                val binding = DataBindingUtil.inflate<ItemQuestionAnswerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question_answer,
                    parent,
                    false
                )
                AnswerViewHolder(binding.root)
            }

            TYPE_QUESTION -> {
                val binding = DataBindingUtil.inflate<ItemQuestionBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_question,
                    parent,
                    false
                )
                QuestionViewHolder(binding.root)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * This lets code that holds only an IFocusLikeData notify the adapter after changing
     * focusLikeMap.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    /**
     * Both views are looked up once when the holder is created and reused on every bind.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_empty)
        val content: TextView = itemView.findViewById(R.id.tv_empty_content)
    }
    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
