/*
 * Draws the overlay of a QR-code scanner: a darkened mask around a centred square framing
 * rectangle, four corner brackets, and a scan-line bitmap that slides down inside the frame.
 * onSizeChanged computes the rectangle, and onDraw paints the three layers only once it exists, so
 * nothing is drawn before the first size change. Each scan-line draw moves the offset forward and
 * schedules another redraw of the frame area 20 ms later, which keeps the animation running for as
 * long as the view draws. getFramingRect passes the same rectangle to the scanner library through
 * the IViewFinder interface.
 */
package com.sollanix.application.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.sollanix.application.R
import com.shouzhong.scanner.IViewFinder as FramingRectProvider

/**
 * 自定义二维码扫描界面
 */
class ScanViewFinder(context: Context?) : View(context), FramingRectProvider {

    // 画笔常量
    private val scanLineColor = resources.getColor(R.color.ellipsize) // 扫描线颜色
    /**
     * This ARGB value has alpha 0x80, which makes it roughly half-transparent black.
     */
    private val transparentColor = 0x80000000.toInt() // 遮罩层颜色
    private val cornerColor = resources.getColor(R.color.ellipsize) // 边角颜色
    /**
     * The stroke is centred on the frame edge, so half of its width lies outside the rectangle.
     */
    private val cornerStrokeWidth = 12 // 边角线宽
    private val cornerLength = 72 // 边角长度

    // 核心变量
    private var scanOffset = 0
    /**
     * This stays null until the first size change. The draw helpers dereference it with !!, so
     * they depend on the null check in onDraw.
     */
    private var framingRect: Rect? = null

    // 画笔
    private val scanLinePaint = Paint().apply {
        color = scanLineColor
        style = Paint.Style.FILL
    }

    private val maskPaint = Paint().apply {
        color = transparentColor
    }

    private val cornerPaint = Paint().apply {
        color = cornerColor
        style = Paint.Style.STROKE
        strokeWidth = cornerStrokeWidth.toFloat()
        isAntiAlias = true
    }

    init {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
    }

    // 扫描线
    private val scanLineBitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.ic_scan_line)

    // 扫描线宽高
    private val scanLineWidth = scanLineBitmap.width
    /**
     * The line keeps its bitmap height but is stretched to the frame width when drawn.
     */
    private val scanLineHeight = scanLineBitmap.height

    // 绘制扫描线
    fun drawScanLine(canvas: Canvas) {
        // 扫描线
        val scanLineTop = framingRect!!.top + 10 + scanOffset
        // 扫描线源区域
        val scanLineSrcRect = Rect()
        val scanLineDstRect = Rect()
        scanLineSrcRect.left = 0
        scanLineSrcRect.top = 0
        scanLineSrcRect.right = scanLineWidth
        scanLineSrcRect.bottom = scanLineHeight
        // 扫描线目标区域
        scanLineDstRect.left = framingRect!!.left
        scanLineDstRect.top = scanLineTop
        scanLineDstRect.right = framingRect!!.right
        scanLineDstRect.bottom = scanLineTop + scanLineHeight
        // 渲染
        canvas.drawBitmap(scanLineBitmap, scanLineSrcRect, scanLineDstRect, scanLinePaint)
        // The offset grows by 5 until it passes frame height minus 20 minus line height, then
        // wraps to 0. Example: a 756 px frame and a 20 px line give a limit of 716. The offset
        // reaches 720 and the next draw resets it, so the line's lowest bottom edge is at top +
        // 750, inside the frame.
        if (framingRect!!.bottom - framingRect!!.top - 20 - scanLineHeight >= scanOffset) {
            scanOffset += 5
        } else {
            scanOffset = 0
        }
        // Only the frame area is invalidated, so the mask outside it is not redrawn on each
        // animation step.
        postInvalidateDelayed(20L,
            framingRect!!.left,
            framingRect!!.top,
            framingRect!!.right,
            framingRect!!.bottom - scanLineHeight)
    }

    // 绘制边角
    fun drawCorners(canvas: Canvas) {
        // Each corner is an L shape whose arms run cornerLength px from the rectangle's corner
        // along both edges.
        val rect = framingRect!!
        val path = Path()

        // 左上角
        path.moveTo(rect.left.toFloat(), (rect.top + cornerLength).toFloat())
        path.lineTo(rect.left.toFloat(), rect.top.toFloat())
        path.lineTo((rect.left + cornerLength).toFloat(), rect.top.toFloat())
        canvas.drawPath(path, cornerPaint)

        // 右上角
        path.moveTo(rect.right.toFloat(), (rect.top + cornerLength).toFloat())
        path.lineTo(rect.right.toFloat(), rect.top.toFloat())
        path.lineTo((rect.right - cornerLength).toFloat(), rect.top.toFloat())
        canvas.drawPath(path, cornerPaint)

        // 右下角
        path.moveTo(rect.right.toFloat(), (rect.bottom - cornerLength).toFloat())
        path.lineTo(rect.right.toFloat(), rect.bottom.toFloat())
        path.lineTo((rect.right - cornerLength).toFloat(), rect.bottom.toFloat())
        canvas.drawPath(path, cornerPaint)

        // 左下角
        path.moveTo(rect.left.toFloat(), (rect.bottom - cornerLength).toFloat())
        path.lineTo(rect.left.toFloat(), rect.bottom.toFloat())
        path.lineTo((rect.left + cornerLength).toFloat(), rect.bottom.toFloat())
        canvas.drawPath(path, cornerPaint)
    }

    /**
     * The top and bottom bands span the full width, while the side bands cover only the frame's
     * height, so no area is darkened twice.
     */
    fun drawMask(canvas: Canvas) {
        val width = canvas.width
        val height = canvas.height
        val rect = framingRect!!

        // 上方
        canvas.drawRect(0f, 0f, width.toFloat(), rect.top.toFloat(), maskPaint)
        // 左方
        canvas.drawRect(0f, rect.top.toFloat(), rect.left.toFloat(), rect.bottom.toFloat(), maskPaint)
        // 右方
        canvas.drawRect(rect.right.toFloat(), rect.top.toFloat(), width.toFloat(), rect.bottom.toFloat(), maskPaint)
        // 下方
        canvas.drawRect(0f, rect.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
    }


    /**
     * 框尺寸变量
     */
    private val widthRatio: Float = 0.7f //占 View 宽度的70%
    private val heightRatio = 0.8f

    /**
     * Height equals width here, so the frame is square.
     */
    private val aspectRatio = 1f //height / width

    // 手动指定位置
    private val customLeft = -1  // -1表示自动居中
    /**
     * With both custom values negative, the frame is centred on both axes.
     */
    private val customTop = -1   // -1表示自动居中

    /**
     * Calls lock on this view instance.
     */
    @Synchronized
    fun updateFramingRect() {
        // Captures the view size before the local width and height below shadow the View
        // properties.
        val cameraResolution = Point(width, height) // View 的宽高

        val leftOffset = width * 801 / 1080
        val topOffset = width * 811 / 1080

        // 根据 View 的宽度计算
        val width: Int = (this.width * widthRatio).toInt()
        val height: Int = (aspectRatio * width).toInt()

        // 计算起始位置
        val left = if (customLeft < 0) (cameraResolution.x - width) / 2 else customLeft
        val top = if (customTop < 0) (cameraResolution.y - height) / 2 else customTop

        // Example: a 1080 x 1920 view gives a 756 px square at left 162 and top 582, which is
        // Rect(162, 582, 918, 1338).
        framingRect = Rect(left, top, left + width, top + height)
    }
    /**
     * 获取扫描矩形框
     */
    override fun getFramingRect(): Rect? {
        return framingRect
    }

    // 绘制
    override fun onDraw(canvas: Canvas) {
        if (framingRect != null) {
            drawMask(canvas)
            drawCorners(canvas)
            drawScanLine(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The rectangle is recomputed on every size change, so the frame follows rotation or
        // resizing.
        updateFramingRect()
    }
}
