/*
 * Shows filter conditions as name/value chips in a flex layout and, once the first layout settles,
 * trims the list so it fits the layout manager's line limit, ending with a "..." item. Binding
 * styles each chip. Attaching to the RecyclerView starts the deferred trim, which changes the
 * adapter's items and refreshes them. In the non-gray style a loading overlay covers the list
 * until the trim finishes.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CalroNexParamBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.MyFlexboxLayoutManager
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.LoadService
import shadow.setBackgroundCompat
import app.util.CommonUtils

 class FilterConditionAdapter(
     private val grayStyle: Boolean = false,
     private val horizontalPadding: Float = 12f
) : BaseSimpleRecyclerAdapter<CalroNexParamBean>(R.layout.item_filter_condition) {
    /**
     * Built on the first gray-style bind and then reused, so every chip views the same drawable
     * instance.
     */
    private var itemBackground: Drawable? = null
    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: CalroNexParamBean
    ) {
        // The divider is hidden when there is no property name, so a value-only chip shows no
        // separator.
        val vsplit = itemView.findViewById<TextView>(R.id.v_split)
        vsplit.visibility =
            if (itemData.propertyName.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_condition_name).text = itemData.propertyName
        val tv_condition_value = itemView.findViewById<TextView>(R.id.tv_condition_value)
        if(grayStyle){
            tv_condition_value.setTextColor(Color.parseColor("#9C9C9C"))
        }
        // Several values arrive joined by commas, so "a,b" is shown as "a/b".
        tv_condition_value.text =
            itemData.valueName.replace(",", "/")
        if(grayStyle){
            if(itemBackground == null){
                itemBackground = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(itemView.context,4f).toFloat())
                    .setSolidColor(Color.parseColor("#33CCCCCC"))
                    .build()
            }
            itemView.setBackgroundCompat(itemBackground)
        }
    }

    /**
     * Loading overlay around the RecyclerView, created only when grayStyle is false. In gray style
     * it stays null, so every showSuccess call below does nothing.
     */
    private var flexTrimJob: LoadService? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if(!grayStyle){
            flexTrimJob = LoadService(recyclerView)
            flexTrimJob?.showLoading()
        }
        // Posting and the 100 ms delay let the flex layout build its lines before they are read.
        // The IO coroutine only waits; the work returns to Main because it touches views and
        // adapter data.
        recyclerView.post{
            recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                Dispatchers.IO) {
                delay(100L)
                recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                    Dispatchers.Main) {
                    // Cuts the items that do not fit into the visible flex lines and appends an ellipsis item
                    val verticalSpacePx: Float = recyclerView.getItemDecorationAt(0)
                        .run {
                            // Spacing comes only from the first item decoration, and its
                            // rightSpace takes priority over space. Any other decoration type
                            // counts as no spacing.
                            if (this is GridSpaceItemDecoration) {
                                this.rightSpace ?: this.space
                            } else {
                                0f
                            }
                        }
                    var widthSum = 0
                    var lastIndex = 0
                    val slot = CalroNexParamBean("", "", "", "...")
                    val itemLayoutManager = recyclerView.layoutManager as MyFlexboxLayoutManager
                    // Trimming only happens when the laid-out lines reach maxLines, or 1 if that
                    // is unset. Fewer lines mean every item fit.
                    if (itemLayoutManager.flexLinesInternal.size >=
                        (itemLayoutManager.maxLines
                            ?: 1)
                    ) {
                        // lastIndex sums the item counts of all lines and is then decremented to
                        // the index of the last laid-out item. For example, lines of 4 and 3 items
                        // give 6.
                        itemLayoutManager.flexLinesInternal.forEach {
                            lastIndex += it.itemCount
                            widthSum += it.mainSize
                        }
                        lastIndex--
                        val childCount = if (itemCount == 0) {
                            recyclerView.childCount
                        } else {
                            itemCount
                        }
                        // The dp spacing is converted to px and added once for each gap between
                        // items.
                        widthSum = widthSum + CommonUtils.dpToPx(
                            recyclerView.context,
                            verticalSpacePx
                        ) * (childCount - 1)
                        // Only acts when some items did not fit, meaning the last laid-out index
                        // comes before the final item.
                        if (lastIndex >= 0 &&
                            lastIndex < childCount - 1
                        ) {
                            // If the free width over all maxLines rows exceeds an ellipsis chip
                            // (13 dp plus both paddings), the ellipsis goes after the last
                            // laid-out item; otherwise it takes that item's place. With 10 items
                            // and lastIndex 6, this leaves 7 originals plus "..." or 6 plus "...".
                            if (recyclerView.width *
                                (itemLayoutManager.maxLines ?: 1) - widthSum >
                                CommonUtils.dpToPx(
                                    recyclerView.context,
                                    13f + 2 * horizontalPadding
                                )
                            ) {
                                lastIndex += 1
                            }
                            if (childCount > lastIndex) {
                                // Removes everything from lastIndex to the end, then inserts the
                                // slot there so it becomes the final item.
                                items?.subList(lastIndex, childCount)?.clear()
                                items?.add(lastIndex, slot)
                            }
                        }
                        if (lastIndex >= 0) {
                            notifyDataSetChanged()
                        }
                        // The overlay is removed 100 ms later, once the refreshed chips have had
                        // time to lay out.
                        recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                            delay(100L)
                            flexTrimJob?.showSuccess()
                        }
                    } else {
                        flexTrimJob?.showSuccess()
                    }
                }
            }
        }
    }

    override fun createViewHolder(view: View): ViewHolder {
        // The layout's top padding is kept and mirrored to the bottom, or set to zero in gray
        // style. Left and right padding become horizontalPadding dp, the same amount counted in
        // the ellipsis room check.
        view.paddingTop.also {
            val paddingTop = if(grayStyle){
                0
            }else{
                it
            }
            view.setPadding(
                CommonUtils.dpToPx(view.context, horizontalPadding), paddingTop,
                CommonUtils.dpToPx(view.context, horizontalPadding), paddingTop
            )
        }
        return super.createViewHolder(view).also {
            // Holders are marked non-recyclable, so bound views are not reused for other
            // positions.
            it.setIsRecyclable(false)
        }
    }
}
