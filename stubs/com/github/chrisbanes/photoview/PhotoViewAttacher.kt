// Stand-in for chrisbanes PhotoView's PhotoViewAttacher (the served artifact is the old uk.co.senab
// package): makes an ImageView fit its picture and zoom it by pinch or double tap through three
// scale levels, pan it when zoomed, and report taps and long presses.
package com.github.chrisbanes.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

class PhotoViewAttacher(private val imageView: ImageView) : View.OnTouchListener, View.OnLayoutChangeListener {

    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val displayRect = RectF()
    private var minScale = 1f
    private var midScale = 1.75f
    private var maxScale = 3f
    private var photoTapListener: OnPhotoTapListener? = null
    private var outsidePhotoTapListener: OnOutsidePhotoTapListener? = null
    private var longClickListener: View.OnLongClickListener? = null

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = getScale()
            val target = (current * detector.scaleFactor).coerceIn(minScale, maxScale)
            suppMatrix.postScale(target / current, target / current, detector.focusX, detector.focusY)
            checkAndApply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleDetector.isInProgress) return false
            suppMatrix.postTranslate(-distanceX, -distanceY)
            checkAndApply()
            return true
        }

        /** Zooms in to the middle level, then to the largest, then back to the smallest. */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val current = getScale()
            val target = when {
                current < midScale -> midScale
                current < maxScale -> maxScale
                else -> minScale
            }
            setScale(target, e.x, e.y)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val rect = currentDisplayRect()
            if (rect != null && rect.contains(e.x, e.y)) {
                photoTapListener?.onPhotoTap(imageView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
            } else {
                outsidePhotoTapListener?.onOutsidePhotoTap(imageView)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longClickListener?.onLongClick(imageView)
        }
    })

    init {
        imageView.setOnTouchListener(this)
        imageView.addOnLayoutChangeListener(this)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        update()
    }

    /** The three zoom levels a double tap steps through; pinching stays between min and max. */
    fun setScaleLevels(minimumScale: Float, mediumScale: Float, maximumScale: Float) {
        require(minimumScale < mediumScale && mediumScale < maximumScale) { "scale levels must increase" }
        minScale = minimumScale
        midScale = mediumScale
        maxScale = maximumScale
    }

    /** Zooms to [scale] about the view centre ([animate] is accepted; the change is immediate). */
    fun setScale(scale: Float, animate: Boolean) {
        setScale(scale, imageView.width / 2f, imageView.height / 2f)
    }

    private fun setScale(scale: Float, focalX: Float, focalY: Float) {
        val current = getScale()
        suppMatrix.postScale(scale / current, scale / current, focalX, focalY)
        checkAndApply()
    }

    /** The user's zoom and pan on top of the fitted picture. */
    fun getSuppMatrix(matrix: Matrix) {
        matrix.set(suppMatrix)
    }

    /** Replaces the user's zoom and pan; false when there is no picture. */
    fun setDisplayMatrix(finalMatrix: Matrix): Boolean {
        if (imageView.drawable == null) return false
        suppMatrix.set(finalMatrix)
        checkAndApply()
        return true
    }

    fun setOnLongClickListener(listener: View.OnLongClickListener) {
        longClickListener = listener
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener) {
        photoTapListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener) {
        outsidePhotoTapListener = listener
    }

    /** Fits the (new) picture in the view, centred, and drops the user's zoom. */
    fun update() {
        val d = imageView.drawable ?: return
        val w = imageView.width - imageView.paddingLeft - imageView.paddingRight
        val h = imageView.height - imageView.paddingTop - imageView.paddingBottom
        if (w <= 0 || h <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, w.toFloat(), h.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        suppMatrix.reset()
        checkAndApply()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (imageView.drawable == null) return false
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, keep the gesture from the parent (for example a pager).
        v.parent?.requestDisallowInterceptTouchEvent(getScale() > minScale)
        return true
    }

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update()
    }

    private fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun currentDisplayRect(): RectF? {
        val d = imageView.drawable ?: return null
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        displayRect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(displayRect)
        return displayRect
    }

    /** Keeps the picture covering the view where it is larger, or centred where it is smaller. */
    private fun checkAndApply() {
        val rect = currentDisplayRect() ?: return
        val w = imageView.width.toFloat()
        val h = imageView.height.toFloat()
        val dx = when {
            rect.width() <= w -> (w - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < w -> w - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= h -> (h - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < h -> h - rect.bottom
            else -> 0f
        }
        suppMatrix.postTranslate(dx, dy)
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        imageView.imageMatrix = drawMatrix
    }
}
