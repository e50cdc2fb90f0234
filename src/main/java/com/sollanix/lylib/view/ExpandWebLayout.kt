/*
 * The same expand/collapse layout as ExpandTextLayout, but the content is HTML in a WebView. The
 * page's height is known only once loading finishes, so the WebViewClient measures the WebView at
 * its natural height in onPageFinished, then clips it to expandHeight or hides the toggle. The
 * toggle's click handler flips expanded and swaps the WebView's height. A touch listener reports
 * image taps through imageClickListener.
 */
package com.sollanix.lylib.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollanix.lylib.R
import com.sollanix.lylib.common.onThrottledClick

class ExpandWebLayout : LinearLayout {
    private var expanded = false

    /**
     * Collapsed WebView height in px, used directly as a layout height.
     */
    private var expandHeight = 200
    private var expandText = "展开 ↓"
    private var expandTextColor = ContextCompat.getColor(context, R.color.read_more)
    private var expandContentTextColor = ContextCompat.getColor(context, R.color.black)
    private var content = ""
    /**
     * Receives the extra of an IMAGE_TYPE hit test, which for images is the image URL; while null,
     * image taps are ignored.
     */
    var imageClickListener: ((String) -> Unit)? = null

    val FONT_CSS = "*{font-size:12px;}"

    lateinit var contentView: WebView
        private set
    private lateinit var controllerView: TextView

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Attributes come from the ExpandTextLayout styleable, so both layouts accept the same XML
        // attributes. They must be read before setupViews copies them into the children.
        readAttributes(context, attributeSet)
        setupViews()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        readAttributes(context, attributeSet)
        setupViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {

        orientation = VERTICAL

        contentView = WebView(context)
        contentView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
                // Resetting to wrap_content first gives measureView an UNSPECIFIED height spec, so
                // an earlier fixed expandHeight does not cap the measured height.
                contentView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                val contentViewSizeArray = measureView(contentView)
                // With expandHeight 200, a page measured at 500 is clipped to 200 and the toggle
                // is shown; a page of 150 keeps wrap_content and the toggle is GONE. The expanded
                // flag and the toggle label are left unchanged here.
                val isHeightGTExpand = contentViewSizeArray[1] > expandHeight
                contentView.layoutParams =
                    LinearLayout.LayoutParams(-1, if (isHeightGTExpand) expandHeight else -2)
                controllerView.visibility = if (isHeightGTExpand) VISIBLE else GONE
            }
        }
        // Only content supplied by XML is loaded, once, at construction. It is wrapped in minimal
        // HTML whose style breaks long words and keeps whitespace and line breaks.
        if(content.isNotEmpty()) {
            var newData = "<html><header><style type=\"text/css\"> body {word-wrap:break-word;white-space: pre-wrap;}</style></header>" + content + "</html>"
            // With a null base URL the markup is loaded as given, decoded as UTF-8.
            contentView.loadDataWithBaseURL(null, newData, "text/html", "UTF-8", null)
        }

        controllerView = TextView(context)
        controllerView.text = if (expanded) "收起 ↑" else expandText
        controllerView.setTextColor(expandTextColor)
        // The 12f text size is in sp, while the 20 margin and 10 padding are raw px.
        controllerView.textSize = 12f
        val controllerParams = LinearLayout.LayoutParams(-1, -2)
        controllerParams.topMargin = ((20))
        controllerView.setLayoutParams(controllerParams)
        controllerView.setPadding(10, 0, 10, 0)
        // Expanding gives the WebView a wrap_content height and collapsing restores expandHeight.
        // The label switches between expandText and the fixed collapse label.
        controllerView.onThrottledClick {
            expanded = !expanded
            if (expanded) {
                contentView.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
            } else {
                contentView.setLayoutParams(LinearLayout.LayoutParams(-1, expandHeight))
            }
            controllerView.text = if (expanded) "收起 ↑" else expandText

            postInvalidate()
        }

        addView(contentView)
        addView(controllerView)


        // Report taps on images in the page to the image click listener
        contentView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val result = contentView.hitTestResult
                if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                    val extra = result.extra
                    val listener = imageClickListener
                    if (listener != null && extra != null) {
                        listener.invoke(extra)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the WebView still scrolls and
            // handles the tap itself.
            false
        }
    }

    /**
     * The width spec is built from a parent spec of 0, which is UNSPECIFIED, so only a fixed px
     * width in the layout params is measured EXACTLY. For height, a positive px value is measured
     * EXACTLY and anything else UNSPECIFIED, which yields the page's natural height. The result is
     * [measuredWidth, measuredHeight].
     */
    private fun measureView(view: View): Array<Int> {
        var p: ViewGroup.LayoutParams? = view.layoutParams
        if (p == null) {
            p = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            0,
            0, p.width
        )
        val lpHeight = p.height
        val childHeightSpec: Int
        childHeightSpec = if (lpHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(childWidthSpec, childHeightSpec)

        return arrayOf(view.measuredWidth, view.measuredHeight)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet) {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.ExpandTextLayout
        )
        expandHeight = attributes.getDimensionPixelOffset(
            R.styleable.ExpandTextLayout_expandHeight, expandHeight
        )
        expandText =
            attributes.getString(R.styleable.ExpandTextLayout_expandText) ?: expandText
        expandTextColor = attributes.getColor(
            R.styleable.ExpandTextLayout_expandTextColor, expandTextColor
        )
        expandContentTextColor = attributes.getColor(
            R.styleable.ExpandTextLayout_expandContentTextColor, expandContentTextColor
        )
        content =
            attributes.getString(R.styleable.ExpandTextLayout_expandContent) ?: content
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

}
