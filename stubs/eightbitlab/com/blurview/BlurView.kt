// Stand-in for eightbitlab BlurView (the library is not served here): shows a blurred copy of the
// part of a root view that lies behind it, redrawn whenever the root draws.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BlurViewFacade {

    private var rootView: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var overlayColor = 0
    private var blurred: Bitmap? = null
    private var capturing = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destination = Rect()
    private val preDraw = ViewTreeObserver.OnPreDrawListener {
        capture()
        true
    }

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [rootView] draws behind this view with [algorithm]. */
    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        this.algorithm?.destroy()
        this.rootView = rootView
        this.algorithm = algorithm
        if (isAttachedToWindow) {
            rootView.viewTreeObserver.removeOnPreDrawListener(preDraw)
            rootView.viewTreeObserver.addOnPreDrawListener(preDraw)
        }
        invalidate()
        return this
    }

    override fun setOverlayColor(overlayColor: Int): BlurViewFacade {
        this.overlayColor = overlayColor
        invalidate()
        return this
    }

    /** Draws the root, shifted so this view's area lands at 0,0, into a scaled-down bitmap and blurs it. */
    private fun capture() {
        val root = rootView ?: return
        val blur = algorithm ?: return
        if (width == 0 || height == 0 || capturing) return
        val w = maxOf(1, (width / SCALE).toInt())
        val h = maxOf(1, (height / SCALE).toInt())
        val bitmap = blurred?.takeIf { it.width == w && it.height == h && it.isMutable }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0)
        val own = IntArray(2).also { getLocationOnScreen(it) }
        val rootAt = IntArray(2).also { root.getLocationOnScreen(it) }
        val canvas = Canvas(bitmap)
        canvas.scale(1 / SCALE, 1 / SCALE)
        canvas.translate((rootAt[0] - own[0]).toFloat(), (rootAt[1] - own[1]).toFloat())
        capturing = true
        try {
            root.draw(canvas)
        } finally {
            capturing = false
        }
        // No invalidate here: this runs before every draw of the root, and the updated bitmap is
        // picked up when this view draws next.
        blurred = blur.blur(bitmap, RADIUS)
    }

    /** While the root draws itself into the capture, this view draws nothing, so it is not blurred into itself. */
    override fun draw(canvas: Canvas) {
        if (capturing) return
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        blurred?.let {
            destination.set(0, 0, width, height)
            canvas.drawBitmap(it, null, destination, paint)
        }
        if (overlayColor != 0) canvas.drawColor(overlayColor)
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rootView?.viewTreeObserver?.addOnPreDrawListener(preDraw)
    }

    override fun onDetachedFromWindow() {
        rootView?.viewTreeObserver?.removeOnPreDrawListener(preDraw)
        super.onDetachedFromWindow()
    }

    private companion object {
        /** The capture is this many times smaller than the view, which also widens the blur. */
        const val SCALE = 8f
        const val RADIUS = 16f
    }
}
