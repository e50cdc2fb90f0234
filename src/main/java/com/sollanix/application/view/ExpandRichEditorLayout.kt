/*
 * Shows a RichEditor as a read-only viewer and clips it to a collapsed height, with a toggle label
 * below, when its measured content is taller than that height. Each text-change callback from the
 * editor posts a re-measure. That re-measure either keeps wrap-content height and hides the label,
 * or applies the collapsed height and shows the label. Tapping the label flips the expanded flag
 * and swaps the editor's height between wrap-content and collapsed. The attribute constructors
 * must call readAttributes before initView, because initView reads the height, label text, color
 * and initial content that readAttributes sets.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.R
import com.sollanix.lylib.common.setOnDebouncedClickListener
import com.sollanix.richeditor.RichEditor

class ExpandRichEditorLayout : LinearLayout {

    /**
     * Pixel height of the collapsed state, and also the threshold above which the label appears;
     * the expandHeight attribute overrides it.
     */
    private var collapsedHeight: Int = 200 // 默认收起的高度
    private lateinit var contentView: RichEditor
    private lateinit var controllerView: TextView
    private var expandText = "展开 ↓"
    private var expandTextColor: Int = ContextCompat.getColor(context, R.color.read_more)
    private var contentTextColor: Int = ContextCompat.getColor(context, R.color.black)
    private var expanded = false
    /**
     * Filled only from the expandContent attribute, so the one-argument constructor always starts
     * with an empty editor.
     */
    private var content: String = ""

    constructor(context: Context) :super(context){
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ):super(context,attributeSet){
        readAttributes(context,attributeSet)
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ):super(context,attributeSet,defStyleAttr){
        readAttributes(context,attributeSet)
        initView()
    }

    private fun onTextChanged(text : String){
        // Deferred to the view's message queue so the measure runs after the current callback
        // returns; the text argument itself is never used.
        post {
            refreshLayoutHeight()
        }
    }

    private fun refreshLayoutHeight() {
        // 动态测量内容高度，决定是否显示展开按钮和收起高度
        contentView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The wrap-content params set just above make this the full content height. With
        // collapsedHeight 200, content of 350 gives needExpand true, a 200 px editor and a visible
        // label; content of 150 keeps wrap-content and hides the label.
        val contentHeight = measureView(contentView).get(1)
        val needExpand = contentHeight > collapsedHeight

        if (!needExpand) {
            // 如果内容不超过最大高度，直接完全展开
            contentView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            controllerView.visibility = View.GONE
        } else {
            // 否则设置为指定的最大高度（收起状态）
            contentView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight)
            controllerView.visibility = View.VISIBLE
        }
    }

    private fun onImageClicked(url : String){
        val list = listOf(MediaBean(url))
        PhotoGalleryPopWindow(context,0,list).apply {
            showAtLocation(contentView,Gravity.BOTTOM,0,0)
        }
    }

    fun getContentView(): WebView = contentView

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        orientation = VERTICAL // 垂直
        contentView = RichEditor(context)

        contentView.setOnTextChangeListener {
            onTextChanged(it)
        }
        // 设置默认文本
        if (content.isNotEmpty()) {
            contentView.setHtml(content)
            contentView.setEditorFontSize(14f)
            contentView.setInputEnabled(false)
        }

        // 控制器
        controllerView = TextView(context)
        // expanded is still false during construction, so the label starts with expandText.
        controllerView.text = if(expanded) "收起 ↑" else expandText
        controllerView.setTextColor(expandTextColor)
        controllerView.textSize = 12f
        controllerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply { topMargin = 20 }
        // Stays hidden until refreshLayoutHeight finds content taller than collapsedHeight.
        controllerView.visibility = View.GONE
        controllerView.setPadding(
            10,
            0,
            10,
            0
        )

        controllerView.setOnDebouncedClickListener {
            // 切换展开/收起状态
            expanded = !expanded
            //设置布局的高度
            if (expanded) {
                // 展开模式
                contentView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            } else {
                // 收起模式
                contentView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    collapsedHeight
                )
            }
            // 更新按钮文字
            controllerView.text = if(expanded) "收起 ↑" else expandText
            // 触发重绘
            postInvalidate()
        }

        // Added in this order so the vertical layout puts the editor above the label.
        addView(contentView)
        addView(controllerView)

        contentView.setImageClickListener {
            onImageClicked(it)
        }
    }

    /**
     * Returns [measuredWidth, measuredHeight]. A positive fixed height is measured EXACTLY, while
     * MATCH_PARENT and WRAP_CONTENT, both negative constants, fall to UNSPECIFIED, so the height
     * is not limited by this layout.
     */
    private fun measureView(view : View) : Array<Int>{
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The width spec comes from a zero parent spec with zero padding, not from this layout's
        // own measure spec.
        val widthSpec = getChildMeasureSpec(0, 0, params.width)
        val heightSpec = when {
            params.height > 0 -> MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
            else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        view.measure(widthSpec, heightSpec)
        return arrayOf(
            view.measuredWidth,view.measuredHeight
        )
    }

    /**
     * 设置富文本内容
     */
    fun setHtmlWithFontSize(html: String, px : Float = 14f) {
        // The font size defaults to 14, the same size initView applies to attribute content.
        contentView.setHtml(html)
        contentView.setEditorFontSize(px)
        contentView.setInputEnabled(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun  readAttributes(context : Context,attributeSet: AttributeSet){
        // A missing string attribute returns null, and the elvis operators then keep the defaults;
        // the array must be recycled after the last read.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandTextLayout)
        collapsedHeight = ta.getDimensionPixelOffset(R.styleable.ExpandTextLayout_expandHeight, collapsedHeight)
        expandText = ta.getString(R.styleable.ExpandTextLayout_expandText)?:expandText
        expandTextColor = ta.getColor(R.styleable.ExpandTextLayout_expandTextColor, expandTextColor)
        contentTextColor = ta.getColor(R.styleable.ExpandTextLayout_expandContentTextColor, contentTextColor)
        content = ta.getString(R.styleable.ExpandTextLayout_expandContent)?:content
        ta.recycle()
    }
}
