/*
 * Shows ChanceBean opportunities as rows with a title, remaining count, a tag list, a progress bar
 * and a status-styled button, and every tap target in a row opens the project detail destination
 * with the item id. The layout splits on whether the host fragment is a FindFragment, which is
 * fixed at construction. In that case the adapter uses its own empty layout, hides the places
 * group, drops vertical padding, shows at most one profession tag, and the empty view leads to
 * myProjectFragment. Otherwise the empty view shows an optional underlined button and calls
 * emptyAction. Navigation and the lazy drawables go through the fragment, so it must be attached
 * when rows bind.
 */
package com.sollanix.application.ui.find

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.setLoginRequiredClick
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.sollanix.application.R
import com.sollanix.application.bean.ChanceBean
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.tools.person.calroNex.FilterConditionAdapter
import com.sollanix.application.view.LYTextView
import com.sollanix.application.view.MyFlexboxLayoutManager
import com.sollanix.lylib.common.setDebouncedClick
import app.binding.setDebouncedClicks
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import app.config.Constants
import app.util.dpToPx

class FindChanceAdapter(val fragment : Fragment, val emptyAction : (()->Unit)? = null) : BaseSimpleRecyclerAdapter<ChanceBean>(R.layout.item_find_chance) {

    /**
     * Read only when the empty view is bound outside FindFragment, so it must be set before that
     * bind to take effect.
     */
    var hideEmptyButton = false

    /**
     * Built on first use from the fragment's context, then one instance serves as the background
     * of every non-ended button.
     */
    private val orangeDrawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(fragment.requireContext(), 12f))
            .setSolidColor(Color.parseColor("#1AE0701B"))
            .build()
    }

    private val grayDrawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(fragment.requireContext(), 12f))
            .setSolidColor(Color.parseColor("#F2F2F2"))
            .build()
    }

    /**
     * Set once in init and never changed, so the empty layout, tag count, places group and padding
     * choices all stay consistent for the adapter's lifetime.
     */
    private val isFindFragment : Boolean
    init {
        isFindFragment = fragment is FindFragment

        if (isFindFragment){
            setEmptyLayoutId(R.layout.base_empty_find_chance)
        }
    }

    /**
     * A null id makes this a no-op, so rows without an id ignore taps.
     */
    private fun navigateToProject(id : String?){
        id?.let {
            fragment.findNavController().navigate(R.id.velneRexDetailFragment, bundleOf(Pair("BUNDLE_KEY_PEOJECT_ID", it)))
        }
    }

    companion object{
        private fun openProjectDetail(adapter : FindChanceAdapter, id : String?){
            adapter.navigateToProject(id)
        }

        /**
         * Creates a new FilterConditionAdapter on every call. The first tag always comes from
         * Constants.RECORD_TYPE indexed by studyType, with null treated as 0, and the tag text
         * goes in the fourth constructor argument.
         */
        private fun bindFilterTags(itemView : View, find : ChanceBean, adapter : FindChanceAdapter){
            val subAdapter = FilterConditionAdapter(true, 6f)
            itemView.findViewById<RecyclerView>(R.id.rv_type).adapter = subAdapter
            itemView.findViewById<RecyclerView>(R.id.rv_type).setItemDecoration(GridSpaceItemDecoration(itemView.context, topSpace = 4f, bottomSpace = 4f))

            val subList = mutableListOf<CalroNexParamBean>()
            val type = Constants.RECORD_TYPE[find.studyType ?: 0]
            subList.add(CalroNexParamBean("", "", "", type))

            // With filingProfession ["A", "", null, "B"], the Find page adds only "A", while other
            // hosts add "A" and "B" and skip the empty and null entries.
            if (adapter.isFindFragment){
                find.filingProfession?.firstOrNull()?.let {
                    subList.add(CalroNexParamBean("", "", "", it))
                }
            }else{
                find.filingProfession?.forEach {
                    it?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        subList.add(CalroNexParamBean("", "", "", it))
                    }
                }
            }

            subAdapter.setSource(subList)
        }
    }

    /**
     * Binds a single row. The title gets a prefix only when isCompetitiveBidding is true, and the
     * count text has every "家" character removed.
     */
    override fun onBindItemView(itemView: View, position: Int, itemData: ChanceBean) {
        val name = "${if (itemData.isCompetitiveBidding == true) "【竞标项目】" else ""}${itemData.name}"
        itemView.findViewById<LYTextView>(R.id.tv_chance_title).text = name
        itemView.findViewById<LYTextView>(R.id.tv_count).text = itemData.residueIntentionStudysite?.replace("家", "")

        itemView.findViewById<RecyclerView>(R.id.rv_type).visibility = View.VISIBLE
        // A fresh layout manager is attached on each bind, before the deferred tag binding sets
        // the adapter.
        val flexLayoutManager = MyFlexboxLayoutManager(itemView.context, 2)
        itemView.findViewById<RecyclerView>(R.id.rv_type).layoutManager = flexLayoutManager

        // The tag adapter is attached later, in a message posted to this view's queue, so it runs
        // after the current bind returns.
        itemView.findViewById<TextView>(R.id.tv_remainder).post {
            bindFilterTags(itemView, itemData, this)
        }

        // An intentionStatus of 3 selects the gray text, colour and drawable. Any other value,
        // including null, gets the orange ones.
        itemView.findViewById<BLButton>(R.id.bl_submit).apply {
            text = if (itemData.intentionStatus == 3) "已结束" else "报名"
            setTextColor(Color.parseColor(if (itemData.intentionStatus == 3) "#CCCCCC" else "#E0701B"))
            background = if (itemData.intentionStatus == 3) grayDrawable else orangeDrawable
        }

        itemView.findViewById<View>(R.id.v_type_hover).setDebouncedClick {
            openProjectDetail(this, itemData.id)
        }

        // once the progress reaches 100 the bar is shown at 96
        val count = (itemData.progressBar?:0).let {
            if (it >= 100) 96 else it
        }
        itemView.findViewById<RoundCornerProgressBar>(R.id.pb_places).setProgress(count)

        itemView.findViewById<BLButton>(R.id.bl_submit).apply {
            setDebouncedClick {
                openProjectDetail(this@FindChanceAdapter, itemData.id)
            }
        }

        // The whole row and v_type share the same handler as the hover view and the button, so all
        // four open the same detail.
        setDebouncedClicks(arrayOf(itemView, itemView.findViewById<ConstraintLayout>(R.id.v_type))) {
            openProjectDetail(this@FindChanceAdapter, itemData.id)
        }
    }

    /**
     * On the Find page, the text and the whole empty view both go to myProjectFragment through the
     * login-required click. On other hosts, a tap anywhere on the empty view calls emptyAction,
     * and a null action does nothing.
     */
    override fun onEmptyViewBound(emptyView: View) {
        if (isFindFragment){
            emptyView.findViewById<TextView>(R.id.tv_empty).setLoginRequiredClick(){
                fragment.findNavController().navigate(R.id.myProjectFragment)
            }

            emptyView.setLoginRequiredClick {
                fragment.findNavController().navigate(R.id.myProjectFragment)
            }
        }else{
            emptyView.findViewById<BLTextView>(R.id.tv_empty_button).visibility = if (hideEmptyButton) View.GONE else View.VISIBLE
            emptyView.findViewById<BLTextView>(R.id.tv_empty_button).apply {
                // OR-ing in the underline flag keeps the paint's existing flags.
                paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }

            emptyView.setDebouncedClick {
                emptyAction?.invoke()
            }
        }
    }

    /**
     * Runs once per created holder rather than per bind, so the places group visibility and the
     * zeroed top and bottom padding stick to that view for every row it later shows.
     */
    override fun createViewHolder(view: View): BaseSimpleRecyclerAdapter.ViewHolder {
        view.findViewById<Group>(R.id.gp_places).visibility = if (isFindFragment) View.GONE else View.VISIBLE
        if (isFindFragment){
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
        }
        return super.createViewHolder(view)
    }
}
