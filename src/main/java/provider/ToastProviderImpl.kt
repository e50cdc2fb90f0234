/*
 * Collects toast styling through chained setters, and commit freezes it into a ToastDisplay that
 * shows a platform Toast with a ToastView as its custom view. Each show builds a fresh view and
 * Toast from the frozen values, and cancels the Toast that the same display showed last. The
 * builder's fields keep their values across commits until reset restores the defaults.
 */
package provider

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.toast.ToastConstants
import app.toast.ToastDisplay
import app.toastview.ToastView
import app.ui.model.SwipeSide
import app.util2.AppContextHolder

/**
 * 基于系统 Toast 的实现，内容为 [ToastView]
 */
class ToastProviderImpl : ToastProvider {

    private var backgroundRes: Int? = null
    private var textColor = Color.WHITE
    private var textSize = 14f
    private var bold = false
    private var cornerRadius = 10f
    private var side = SwipeSide.LEFT
    private var iconRes: Int? = null

    /**
     * Restores the same defaults the fields start with, so one shared provider can begin a new
     * style.
     */
    override fun reset(): ToastProvider {
        backgroundRes = null
        textColor = Color.WHITE
        textSize = 14f
        bold = false
        cornerRadius = 10f
        side = SwipeSide.LEFT
        iconRes = null
        return this
    }

    override fun background(backgroundRes: Int): ToastProvider = apply { this.backgroundRes = backgroundRes }

    override fun textStyle(textColor: Int, textSize: Float, bold: Boolean): ToastProvider = apply {
        this.textColor = textColor
        this.textSize = textSize
        this.bold = bold
    }

    override fun cornerRadius(cornerRadius: Float): ToastProvider = apply { this.cornerRadius = cornerRadius }

    override fun swipeSide(side: SwipeSide): ToastProvider = apply { this.side = side }

    override fun icon(iconRes: Int): ToastProvider = apply { this.iconRes = iconRes }

    /**
     * The values are copied into locals here, so later setter calls on this provider never change
     * a display that was already committed.
     */
    override fun commit(): ToastDisplay {
        val background = backgroundRes
        val color = textColor
        val size = textSize
        val isBold = bold
        val radius = cornerRadius
        val swipe = side
        val icon = iconRes
        return object : ToastDisplay {
            /**
             * Each committed display has its own current toast, so cancelling only ever hides this
             * display's previous toast.
             */
            private var current: Toast? = null

            private fun build(text: CharSequence?, duration: Int): Toast {
                val context = AppContextHolder.getAppContext()
                val view = ToastView(context).apply {
                    swipeSide = swipe
                    setMessage(text)
                    messageView.setTextColor(color)
                    messageView.textSize = size
                    messageView.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    setIcon(icon?.let { ContextCompat.getDrawable(context, it) })
                    // Without a background resource, a rounded fill in SHADOW_COLOR is used, with
                    // the radius converted from dp to px: 10 dp at density 3 gives 30 px.
                    this.background = background?.let { ContextCompat.getDrawable(context, it) }
                        ?: GradientDrawable().apply {
                            setColor(ToastConstants.SHADOW_COLOR)
                            cornerRadius = radius * context.resources.displayMetrics.density
                        }
                }
                current?.cancel()
                @Suppress("DEPRECATION")
                return Toast(context).apply {
                    this.duration = duration
                    this.view = view
                }.also { current = it }
            }

            override fun show(text: CharSequence?, duration: Int, xOffset: Float, yOffset: Float) {
                // Any duration other than LENGTH_LONG falls back to LENGTH_SHORT.
                val length = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                build(text, length).apply {
                    // Inside apply, gravity is the Toast's own current gravity, so this call
                    // changes only the offsets.
                    setGravity(gravity, xOffset.toInt(), yOffset.toInt())
                }.show()
            }

            override fun showOffset(text: CharSequence?, gravity: Int, xOffset: Float, yOffset: Float) {
                build(text, Toast.LENGTH_SHORT).apply {
                    setGravity(gravity, xOffset.toInt(), yOffset.toInt())
                }.show()
            }
        }
    }
}
