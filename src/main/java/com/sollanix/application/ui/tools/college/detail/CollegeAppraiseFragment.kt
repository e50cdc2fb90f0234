/*
 * Lets the user pick a star score, type review text and submit it for one course through a view
 * model scoped to this fragment. The score is held in a fragment field: the star adapter reads it
 * when binding and writes it on click. Submitting disables the button, and either the result
 * observer or the error observer enables it again. A success result also posts a refresh event and
 * pops back to the previous screen. initData wires the stars, the text counter and the submit
 * button, then registers the observers.
 */
package com.sollanix.application.ui.tools.college.detail

import com.sollanix.application.utils.dsl.AdapterFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshCollegeDetailEvent
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setOnDebounceClick
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import app.util.ToastUtils

class CollegeAppraiseFragment :
    BaseVmNoBindingFragment<CollegeDetailViewModel>() {

    /**
     * A null course id makes every submit tap do nothing.
     */
    private val courseId by lazy { arguments?.getString("bundle_college_course_id") }
    /**
     * The score starts at 5 and changes only when a star is tapped; submit sends whatever value it
     * holds at that moment.
     */
    private var score = 5

    private val starAdapter = AdapterFactory.createAdapter<Int>(
        R.layout.item_college_appraise_star,
        configuration = {
            setOnBind { holder: QuickViewHolder, _: Int, model: Int ->
                if (model < score) {
                    holder.setImageResource(R.id.iv_score_star, R.mipmap.ic_college_appraise_star)
                } else {
                    holder.setImageResource(R.id.iv_score_star, R.mipmap.ic_college_appraise_star_gray)
                }
            }
            setOnItemClick { _, position ->
                score = position + 1
                // Every star is redrawn because each one's image depends on the new score, not
                // only the tapped star.
                notifyDataSetChanged()
            }
        }
    )

    override fun getLayoutId(): Int = R.layout.fragment_college_appraise

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_appraise_score).adapter = starAdapter
        starAdapter.submitList(listOf(1, 2, 3, 4, 5))
        requireView().findViewById<BLEditText>(R.id.et_content)
            .addTextChangedListener(object : TextWatcher {
                // The counter shows the raw length over 300, spaces included, while the submitted
                // content is trimmed. For example, "  ok " shows 5/300 but sends "ok".
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextView>(R.id.tv_content_num).text =
                        "${requireView().findViewById<BLEditText>(R.id.et_content).text.toString().length}/300"
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        requireView().findViewById<BLTextView>(R.id.tv_submit).setOnDebounceClick {
            // Without a course id the tap is ignored and the button stays enabled.
            val mCourseId = courseId ?: return@setOnDebounceClick
            val content = requireView().findViewById<BLEditText>(R.id.et_content).text.toString().trim()
            viewModel.collegeCourseEvaluation(mCourseId, score, content)
            // The button is set unclickable until one of the observers enables it again, which
            // together with the debounce blocks repeated submits while the request is pending.
            requireView().findViewById<BLTextView>(R.id.tv_submit)?.setClickable(false)
        }
        observeSubmitResult()
    }

    override fun initViewModel(): CollegeDetailViewModel =
        ViewModelProvider(this).get(CollegeDetailViewModel::class.java)

    fun observeSubmitResult() {
        // On success the button is enabled again, a refresh event is posted for the detail screen,
        // and the fragment pops itself off the navigation stack.
        viewModel.evaluationSubmitResult.observe(this) {
            view?.findViewById<BLTextView>(R.id.tv_submit)?.setClickable(true)
            EventBus.getDefault().post(RefreshCollegeDetailEvent(3))
            getNavController().popBackStack()
        }

        // On error the fragment stays open, shows the message and enables the button again so the
        // user can retry.
        viewModel.evaluationError.observe(this) {
            it.run {
                ToastUtils.showToast(errorMessage)
            }
            view?.findViewById<BLTextView>(R.id.tv_submit)?.setClickable(true)
        }
    }
}
