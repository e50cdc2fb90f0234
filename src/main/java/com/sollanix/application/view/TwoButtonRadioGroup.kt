/*
 * A two-choice selector built on RecyclerView: a two-column grid of text buttons where position 0
 * means true, position 1 means false, and -1 means no choice (null). Either button can carry a
 * list of sub-options. When a button with sub-options is tapped, a drop-down popup opens, and the
 * picked entry is added in parentheses to that button's label through updateSelection. Callers set
 * labels with setData or the itemStr attribute and sub-options with updateItems. The
 * checked-change listener receives the chosen side plus the true-side sub-option index, or -1 when
 * there is none.
 */
package com.sollanix.application.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.DropDownPopWindow
import app.util.CommonUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.lylib.view.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 两个按钮的单选组件
 */
class TwoButtonRadioGroup : RecyclerView {

    // 状态变化回调
    private var onCheckedChangeListener: ((checked: Boolean, assistantPosition: Int) -> Unit)? = null
    /**
     * Supplies a delay in milliseconds that the popup waits before it appears; it is invoked once
     * on each tap that opens a popup.
     */
    private var beforePopShowCallBack: (() -> Long)? = null

    /**
     * Plain labels for the two buttons; updateSelection builds decorated labels from these, so the
     * suffixes do not pile up.
     */
    private var items: List<String> = listOf("需要", "不需要")

    // 按钮是否是独立的一项
    private var itemWrap = false

    // 按钮内容的左右边距
    private var itemHorizontalPadding = 0f

    private var trueItems: List<String>? = null
    /**
     * Index into trueItems last chosen; null until updateItems or a popup pick sets it.
     */
    var trueSelectedPosition: Int? =
        null //for true button
        private set

    private var falseItems: List<String>? = null //for false button

    var falseSelectedPosition: Int? = null
        private set

    private lateinit var radioAdapter: BaseTextSelectAdapter<String>


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }


    /**
     * Maps null/true/false to adapter positions -1/0/1, then notifies; the second listener
     * argument is the true-side sub-index even when checked is false.
     */
    fun setChecked(checked: Boolean?) {

        radioAdapter.selectedPosition = when (checked) {
            null -> -1
            true -> 0
            false -> 1
        }
        onCheckedChangeListener?.let {
            it(checked == true, trueSelectedPosition ?: -1)
        }
    }

    private fun initView(attrs: AttributeSet?) {
        var strArray: Array<String>? = null
        //初始化默认值
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TwoButtonRadioGroup)
            if (array.hasValue(R.styleable.TwoButtonRadioGroup_itemStr)) {
                val resId = array.getResourceId(R.styleable.TwoButtonRadioGroup_itemStr, 0)
                strArray = context.resources.getStringArray(resId)
            }

            itemWrap = array.getBoolean(R.styleable.TwoButtonRadioGroup_isItemWrap, false)
            itemHorizontalPadding =
                array.getDimension(R.styleable.TwoButtonRadioGroup_itemHorizontalPadding, 0f)
            array.recycle()
        }


        // trueItems and falseItems are still null here, so allowReselect starts false; updateItems
        // recomputes it.
        radioAdapter = object : BaseTextSelectAdapter<String>(
            items.toMutableList(),
            selectedPosition = 3,
            wrapContent = itemWrap,
            allowReselect = !(trueItems.isNullOrEmpty() && falseItems.isNullOrEmpty()),
            itemClickListener2 = { v, pos ->
                // 空列表
                if (pos == 0 && trueItems.isNullOrEmpty() ||
                    pos == 1 && falseItems.isNullOrEmpty()
                ) {
                    // 没有替换的文本列表，所以直接回调
                    onCheckedChangeListener?.let {
                        // With no sub-options for the tapped button the listener is told directly
                        // with -1, and the lambda's Boolean result goes back to the adapter.
                        it(pos == 0, -1)
                    }
                    false
                } else {
                    val list = if (pos == 0) trueItems else falseItems
                    val position = if (pos == 0) trueSelectedPosition else falseSelectedPosition

                    // The popup gets the side's list and its previous pick (-1 if none), and a
                    // pick is routed to updateSelection with the tapped button's index.
                    val popWindow =
                        DropDownPopWindow(context, list, position ?: -1) { selectedPos ->
                            updateSelection(selectedPos, pos)
                        }

                    var beforePopShowDelayMills: Long = 0L
                    beforePopShowCallBack?.let {
                        beforePopShowDelayMills = it.invoke()
                    }

                    // Without a lifecycle owner nothing is launched, so the popup does not show;
                    // the x offset is -4dp and the y offset is minus half the stored navigation
                    // height (0 if unset).
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        delay(beforePopShowDelayMills)
                        popWindow.showFillingBelowAnchorWithOffset(
                            v,
                            -CommonUtils.dpToPx(context, 4f),
                            -(SharedPrefs.instance.getInt2(
                                "SP_NAVIGATION_HEIGHT", 0
                            )) / 2
                        )
                    }
                    // True when at least one side has sub-options.
                    !(trueItems.isNullOrEmpty() && falseItems.isNullOrEmpty())
                }
            }
        ) {
            override fun onConfigureTextView(textView: TextView) {
                textView.setPadding(
                    itemHorizontalPadding.toInt(), textView.paddingTop, itemHorizontalPadding.toInt(),
                    textView.paddingBottom
                )
            }

            override fun getCornerRadius() = 5f

            override fun getUnselectedTextColor() = Color.parseColor("#6A6A6A")

            override fun getSelectedTextColor() = Color.parseColor("#DD6B17")
        }

        layoutManager = GridLayoutManager(context, 2)

        adapter = radioAdapter
        // Set after attaching, so the widget starts with the true button chosen instead of the 3
        // passed to the constructor.
        radioAdapter.selectedPosition = 0

        // In wrap mode the buttons get a 10 bottom gap, otherwise a 10 right gap between the
        // columns.
        addItemDecoration(
            GridSpaceItemDecoration(
                context,
                bottomSpace = if (itemWrap) 10f else 0f, rightSpace = if (itemWrap) 0f else 10f
            )
        )
        isNestedScrollingEnabled = false
        // Applied last because setData needs radioAdapter; an array shorter than two entries makes
        // setData throw.
        if (strArray != null) {
            setData(strArray.toList())
        }
    }

    // true 表示“需要”按钮
    val checked: Boolean?
        get() {
            // -1 gives null, 0 gives true, any other index gives false.
            val selectedIndex = radioAdapter.selectedPosition
            return if (selectedIndex == -1) null else selectedIndex == 0
        }

    fun updateItems(
        items: List<String>,
        key: Int,
        selectedPosition: Int?
    ) {
        // Key 0 fills the true side; any other key fills the false side.
        if (key == 0) {
            trueItems = items.toMutableList()
            trueSelectedPosition = selectedPosition
        } else {
            falseItems = items.toMutableList()
            falseSelectedPosition = selectedPosition
        }
        radioAdapter.allowReselect =
            (trueItems.isNullOrEmpty() && falseItems.isNullOrEmpty()).not()

        // Only a non-negative position relabels the button and fires the listener.
        if (selectedPosition != null && selectedPosition >= 0) {
            updateSelection(selectedPosition, key)
        }
    }

    fun updateSelection(
        position: Int,
        key: Int
    ) {
        if (key >= 0) {
            // Example: items ["需要","不需要"], trueItems ["A","B"], updateSelection(1, 0) makes label
            // 0 "需要(B)"; position must be valid for that side's list, which must be non-null.
            radioAdapter.items?.let { list ->
                var s = items[key]
                list.removeAt(key)
                s += "(" + (if (key == 0) trueItems else falseItems)!![position] + ")"
                list.add(key, s)

                radioAdapter.selectedPosition = key
                if (key == 0) {
                    trueSelectedPosition = position
                } else {
                    falseSelectedPosition = position
                }
                onCheckedChangeListener?.let {
                    it(key == 0, trueSelectedPosition ?: -1)
                }
            }
        }
    }

    fun setBeforePopShowCallBack(beforePopShowCallBack: () -> Long) {
        this.beforePopShowCallBack = beforePopShowCallBack
    }

    fun setOnCheckedChangeListener(listener: ((checked: Boolean, assistantPosition: Int) -> Unit)?) {
        onCheckedChangeListener = listener
    }


    /**
     * 至少两项，只取前两项
     */
    fun setData(list: List<String>) {
        // Extra entries beyond the first two are dropped.
        require(list.size >= 2) { "list size must be 2" }
        radioAdapter.setSource(
            list.toMutableList().subList(0, 2)
        )
        // Copied from the adapter after setSource, so updateSelection has the undecorated labels
        // to rebuild from.
        items = radioAdapter.items!!.toList()
    }

}
