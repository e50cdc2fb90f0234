/*
 * Shows a question's answers in a RecyclerView, with a single placeholder row when the list is
 * empty that opens the answer-publish screen and reloads answers when it reports a submission.
 * Each answer's focus and like state is cached by answer id and exposed through IFocusLikeData, so
 * click handlers get this adapter and can read or change that cache. questionId must be set before
 * any answer row binds, and the hosting fragment must be a QuestionDetailFragment.
 */
package com.sollanix.application.ui.detail.question

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.binding.setDebouncedClicks
import app.binding.setLoginRequiredClick
import app.file.UserChecks
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.databinding.ItemAnswerContentInQuestionDetailBinding
import com.sollanix.application.ui.publish.answer.AnswerPublishFragment
import com.sollanix.lylib.common.setClickableColorSpan
import com.sollanix.lylib.navigation.NavHostFragment
import com.noober.background.view.BLButton

/**
 * answerItems seeds the list once at construction; onDelete runs on every removeAnswer call.
 */
class QuestionDetailAnswerAdapter(
    val context: Fragment,
    answerItems: List<AnswerItem>?,
    private val questionTitle: String?,
    private val onDelete: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    val answers = mutableListOf<AnswerItem>()
    var viewModel: QuestionDetailViewModel? = null

    // 按回答 id 缓存关注和点赞数据
    private val focusLikeMap = HashMap<String, FocusLikeData>()

    var expanded: Boolean = false
    /**
     * Shared by the like and follow buttons; it receives the row position, answer id, this adapter
     * and the clicked view.
     */
    var itemClickListener: ((Int, String, IFocusLikeData, View) -> Unit)? = null
    var questionId: String? = null
    /**
     * Compared against the signed-in user; the result is the same for every row.
     */
    var currentUserId: String? = null

    private var emptyIcon = R.mipmap.icon_empty_answer
    private var emptyText: String = "发布回答，帮助其他临研人"

    init {
        answerItems?.let { answers.addAll(it) }
    }

    override fun getFocusLikeMapData() = focusLikeMap

    /**
     * An empty list still yields one row for the placeholder, e.g. 0 answers gives 1 row and 3
     * answers give 3 rows.
     */
    override fun getItemCount(): Int = if (answers.isEmpty()) 1 else answers.size

    override fun getItemViewType(position: Int): Int =
        if (answers.isEmpty()) VIEW_TYPE_EMPTY else VIEW_TYPE_NORMAL

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emptyIcon: ImageView = itemView.findViewById(R.id.iv_empty)
        val emptyText: TextView = itemView.findViewById(R.id.tv_empty_content)
    }

    /**
     * append true adds to the list, while false or null replaces it; an empty append does nothing,
     * but an empty replace clears the list and shows the placeholder.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAnswers(newAnswers: List<AnswerItem>, append: Boolean?) {
        // 追加的数据为空时不刷新
        if (newAnswers.isEmpty() && append == true) {
            return
        }
        // Clearing the cache on replace makes rebinding rebuild focus and like entries from the
        // new items.
        if (append != true) {
            focusLikeMap.clear() // 清空之前的关注状态
            focusLikeMap.clear()
            answers.clear()
        }
        answers.addAll(newAnswers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                holder.emptyIcon.setBackgroundResource(emptyIcon)
                // The first four characters get a coloured span with an empty action; navigation
                // comes from the debounced clicks on the text and the icon.
                val builder =
                    SpannableStringBuilder("发布回答，帮助其他临研人").apply {
                        setClickableColorSpan(0, 4, "#35A2FF") { }
                    }
                holder.emptyText.text = builder
                // The observer is registered on the current back-stack entry before navigating, so
                // a true result set under that key reloads answers for questionId.
                setDebouncedClicks(holder.emptyText, holder.emptyIcon) {
                    // 跳转到发布回答
                    val navController = NavHostFragment.findNavController(context)
                    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("KEY_CONTROLLER_ANSWER_RESULT")
                        ?.observe(context.viewLifecycleOwner) { submit ->
                            if (submit && questionId != null) {
                                // 刷新回答列表
                                viewModel?.getAnswerList(questionId!!)
                            }
                        }
                    navController.navigate(
                        R.id.action_questionDetailFragment_to_answerPublishFragment,
                        Bundle().apply {
                            putString(AnswerPublishFragment.BUNDLE_KEY_QUESTION_ID, questionId)
                        }
                    )
                }
            }

            is MyViewHolder -> {
                val binding = DataBindingUtil.getBinding<ItemAnswerContentInQuestionDetailBinding>(
                    holder.itemView
                )
                binding?.apply {
                    // An entry is created only when absent, so a state changed through
                    // getFocusLikeMapData survives rebinding until the next replace.
                    answerItem = answers[position]?.apply {
                        isSelf = UserChecks.matchesUserId(author?.id)
                        // 缓存当前关注和点赞的数据
                        if (focusLikeMap[id] == null) {
                            focusLikeMap[id] = FocusLikeData(
                                "Users",
                                "Answer",
                                isAttention,
                                isThumbsUp,
                                id,
                                starCount = thumbsUpCount
                            )
                        }
                        binding.accepted = UserChecks.matchesUserId(currentUserId)
                        binding.focusLike = focusLikeMap[id]
                    }

                    liked = expanded
                    // questionId!!, the non-null answerItem and the cast to QuestionDetailFragment
                    // below throw if their preconditions fail.
                    handler = ContentNavigator(this@QuestionDetailAnswerAdapter.context, answerItem!!.id, answerItem!!.author?.id, this@QuestionDetailAnswerAdapter, position)
                    title = questionTitle
                    setAdapterListener(AnswerActions(questionId!!, viewModel, this@QuestionDetailAnswerAdapter.context as QuestionDetailFragment))

                    // Like and follow call the same listener; only the view argument differs.
                    holder.itemView.findViewById<TextView?>(R.id.tv_like)
                        ?.setLoginRequiredClick {
                            // 点赞接口
                            itemClickListener?.invoke(position, answerItem!!.id, this@QuestionDetailAnswerAdapter, it)
                        }

                    // 关注接口
                    holder.itemView.findViewById<BLButton?>(R.id.bt_follow)?.setLoginRequiredClick {
                        itemClickListener?.invoke(position, answerItem!!.id, this@QuestionDetailAnswerAdapter, it)
                    }
                }
                // This applies the new variables at once, so a recycled row shows this position's
                // data before it is drawn.
                binding?.executePendingBindings()
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The full refresh after notifyItemRemoved rebinds rows, so the positions captured in click
     * lambdas match the shortened list; removing the last answer brings back the placeholder.
     */
    fun removeAnswer(position: Int) {
        answers.removeAt(position)
        onDelete.invoke()
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * Answer rows keep no fields; onBindViewHolder fetches the binding back from the root view
     * with DataBindingUtil.getBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
                EmptyViewHolder(view)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_answer_content_in_question_detail,
                    parent, false
                ) as ItemAnswerContentInQuestionDetailBinding
                MyViewHolder(binding.root)
            }
        }
    }

    /**
     * This hands the adapter itself to IFocusLikeData callers.
     */
    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = this

    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_EMPTY = 0
    }

    /**
     * submitAnswer attaches an observer to acceptResult for the fragment's view lifecycle before
     * requesting acceptance; each emission reloads the answers for questionId.
     */
    class AnswerActions(
        val questionId: String,
        val viewModel: QuestionDetailViewModel?,
        private val fragment: QuestionDetailFragment
    ) {
        fun submitAnswer(answerId: String) {
            viewModel?.acceptResult?.observe(
                fragment.viewLifecycleOwner,
            ) {
                viewModel.getAnswerList(questionId)
            }
            viewModel?.acceptAnswerById(answerId)
        }
    }
}
