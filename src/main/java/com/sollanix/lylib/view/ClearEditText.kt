/*
 * An EditText whose end compound drawable is the clear icon only while clearEnabled is true, the
 * field has focus and the text is not empty. updateClearIcon recomputes this on every text change,
 * focus change and clearEnabled write. A finger lifted over that end slot clears the text and
 * consumes the event.
 */
package com.sollanix.lylib.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.sollanix.application.R

/**
 * 带清除按钮的输入框：有焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.mipmap.ic_delete_circle_gray)?.apply {
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so without these
            // the icon would have no size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    /** 为 false 时不显示清除图标。 */
    var clearEnabled: Boolean = true
        set(value) {
            field = value
            updateClearIcon()
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        updateClearIcon()
    }

    // Follows focus here rather than through a focus listener, which a caller may replace.
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = clearEnabled && hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Start, top and bottom drawables stay as they were set; only the end slot changes.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // 松手位置落在末端图标范围内时清空
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The hit zone is read from the current end drawable, so it exists only while the icon
        // shows, and it includes paddingEnd. In LTR with width 300, paddingEnd 10 and a 40px icon,
        // an ACTION_UP at x >= 250 clears; in RTL the zone is x <= 50.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            (if (rtl) event.x <= paddingEnd + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width())
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
