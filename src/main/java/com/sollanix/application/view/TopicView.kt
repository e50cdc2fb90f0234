/*
 * Wraps an inflated layout_topic_view in a FrameLayout and exposes the text of its
 * tv_topic_content BLTextView. During construction, initAttributes reads the optional topicContent
 * XML attribute, adds the inflated layout, and then copies any non-empty attribute text into the
 * text view. After that, the content property reads and writes that text view directly. The text
 * view is looked up lazily, so it is found only after the layout has been added.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sollanix.application.R
import com.noober.background.view.BLTextView
import views.findViewByIdCached

class TopicView : FrameLayout {

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // The one-argument constructor passes null, so no XML attribute is read and the layout's
        // own text is kept.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TopicView)
            topicContent = typedArray.getString(R.styleable.TopicView_topicContent)
            typedArray.recycle()
        }

        val rootView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_topic_view, this, false)
        // Added before the text is set, so contentView finds tv_topic_content in it.
        addView(rootView)

        topicContent?.let {
            // A missing or empty attribute leaves whatever text the inflated layout defines.
            if (it.isNotEmpty()) contentView.text = it
        }
    }

    private var topicContent: CharSequence? = null
    /**
     * No backing field: both accessors go straight to the text view, so a value set here replaces
     * the attribute text.
     */
    var content: CharSequence
        set(value) {
            contentView.text = value
        }
        get() {
            return contentView.text
        }

    /**
     * Resolved on first use; all uses come after addView in initAttributes, so the child is
     * already present.
     */
    private val contentView by lazy {
        findViewByIdCached(this, R.id.tv_topic_content, BLTextView::class.java)
    }
}
