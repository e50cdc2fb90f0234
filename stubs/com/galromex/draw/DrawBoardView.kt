// Stand-in for the draw-board view of the scan-document doodle screen (a library that is not served
// here, and whose members the app reached only by obfuscated names): an ImageView that records
// finger strokes over its image, with pen and eraser modes, undo/redo, pinch zoom, and painting
// the strokes onto a bitmap of the same picture.
package com.galromex.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class DrawBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    companion object {
        /** 画笔模式 */
        const val MODE_PEN = 1

        /** 橡皮擦模式 */
        const val MODE_ERASER = 9
    }

    /** One finished or running stroke, in the pixel space of [imageBitmap]. */
    private class Stroke(val path: Path, val color: Int, val width: Float, val eraser: Boolean)

    private val strokes = mutableListOf<Stroke>()
    private val undone = mutableListOf<Stroke>()
    private var current: Stroke? = null

    private var drawMode = MODE_PEN
    private var paintColor = Color.BLACK
    private var lineWidth = 10f
    private var eraserWidth = 10f
    private var touchPointRatio = 1f

    /** Pinch zoom applied on top of the image matrix. */
    private val zoom = Matrix()
    private var zoomScale = 1f
    private var onDraw: (() -> Unit)? = null
    private var onZoom: ((scale: Float, focus: Float) -> Unit)? = null

    /** The picture being drawn on; after [drawOn] it is the last painted result. */
    lateinit var imageBitmap: Bitmap
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            zoomScale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            onZoom?.invoke(zoomScale, detector.focusX)
            invalidate()
            return true
        }
    })

    override fun setImageBitmap(bm: Bitmap) {
        imageBitmap = bm
        strokes.clear()
        undone.clear()
        super.setImageBitmap(bm)
    }

    /** Touch coordinates are multiplied by this before they become stroke points. */
    fun setTouchPointRatio(ratio: Float) {
        touchPointRatio = ratio
    }

    /** [MODE_PEN] draws in the paint colour; [MODE_ERASER] wipes earlier strokes (never the picture). */
    fun setDrawMode(mode: Int) {
        drawMode = mode
    }

    fun setPaintColor(color: Int) {
        paintColor = color
    }

    /** Pen width in view pixels. */
    fun setLineStrokeWidth(width: Float) {
        lineWidth = width
    }

    /** Eraser width in view pixels. */
    fun setEraserStrokeWidth(width: Float) {
        eraserWidth = width
    }

    /** Called after every finished stroke, undo and redo. */
    fun setOnDrawListener(listener: () -> Unit) {
        onDraw = listener
    }

    /** Called while pinching with the total zoom scale and the x of the pinch focus. */
    fun setOnZoomListener(listener: (scale: Float, focus: Float) -> Unit) {
        onZoom = listener
    }

    fun canUndo(): Boolean = strokes.isNotEmpty()

    fun canRedo(): Boolean = undone.isNotEmpty()

    fun undo() {
        if (strokes.isEmpty()) return
        undone.add(strokes.removeAt(strokes.size - 1))
        invalidate()
        onDraw?.invoke()
    }

    fun redo() {
        if (undone.isEmpty()) return
        strokes.add(undone.removeAt(undone.size - 1))
        invalidate()
        onDraw?.invoke()
    }

    /**
     * Paints the strokes onto a copy of [bitmap], scaled from the board's picture to its size, and
     * keeps the result as [imageBitmap]. [bitmap] itself is not changed.
     */
    fun drawOn(bitmap: Bitmap) {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val overlay = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(overlay)
        if (::imageBitmap.isInitialized) {
            canvas.scale(
                result.width.toFloat() / imageBitmap.width,
                result.height.toFloat() / imageBitmap.height
            )
        }
        strokes.forEach { canvas.drawPath(it.path, paintOf(it)) }
        Canvas(result).drawBitmap(overlay, 0f, 0f, null)
        overlay.recycle()
        imageBitmap = result
    }

    private fun paintOf(stroke: Stroke) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = stroke.width
        color = stroke.color
        if (stroke.eraser) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /** View-to-picture mapping: the pinch zoom, then the ImageView's own image matrix. */
    private fun toPicture(): Matrix = Matrix().apply {
        set(imageMatrix)
        postConcat(zoom)
        invert(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (event.pointerCount > 1) {
            // A second finger turns the gesture into a pinch; the stroke begun by the first is dropped.
            current = null
            return true
        }
        val point = floatArrayOf(event.x * touchPointRatio, event.y * touchPointRatio)
        val mapping = toPicture()
        mapping.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val eraser = drawMode == MODE_ERASER
                val width = mapping.mapRadius(if (eraser) eraserWidth else lineWidth)
                current = Stroke(Path().apply { moveTo(point[0], point[1]) }, paintColor, width, eraser)
            }
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP -> current?.let {
                it.path.lineTo(point[0], point[1])
                strokes.add(it)
                undone.clear()
                current = null
                onDraw?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.concat(zoom)
        super.onDraw(canvas)
        // Strokes go to their own layer so the eraser clears them without touching the picture.
        val layer = canvas.saveLayer(null, null)
        canvas.concat(imageMatrix)
        strokes.forEach { canvas.drawPath(it.path, paintOf(it)) }
        current?.let { canvas.drawPath(it.path, paintOf(it)) }
        canvas.restoreToCount(layer)
        canvas.restore()
    }
}
