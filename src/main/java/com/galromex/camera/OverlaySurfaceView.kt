/*
 * A surface view drawn above its window that registers itself as its overlay controller's
 * listener. The init block adds it as a holder callback, sets the Z order to top and keeps the
 * holder for later use. The fill paint has zero alpha; the stroke paint is opaque and 5 pixels
 * wide.
 */
package com.galromex.camera

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.galromex.camera.OverlayController
import com.galromex.camera.OverlayListener

class OverlaySurfaceView : SurfaceView, SurfaceHolder.Callback,
    OverlayListener {
    private val overlayController = OverlayController()

    private lateinit var holder: SurfaceHolder
    private var fillPaint: Paint = Paint().apply {
        color = Color.argb(0, 0, 0, 0)
        style = Paint.Style.FILL
    }
    private var strokePaint: Paint = Paint().apply {
        color = Color.argb(255, 221, 107, 23)
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    constructor(context: Context) : super(context)

    init {
        getHolder().addCallback(this)
        this.setZOrderOnTop(true)
        overlayController.listener = this
        holder = getHolder()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Setting the format once the surface exists lets the views beneath show through wherever
        // nothing is drawn.
        this.holder.setFormat(PixelFormat.TRANSPARENT)
        Log.i("OverlaySurfaceView", "surfaceCreated")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.i("OverlaySurfaceView", "surfaceChanged width=$width height=$height")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.i("OverlaySurfaceView", "surfaceDestroyed")
    }

}
