/*
 * Runs each camera analysis frame through a native document extractor and hands four corner points
 * plus the crop size to a listener. start creates a single-thread executor and, on that thread,
 * adds four PointF objects and initializes the extractor. stop queues the clearing and release on
 * the same thread, then blocks until it has run. analyze skips frames until the four points exist.
 * It then passes each plane's buffer, row stride and pixel stride, the crop rect and the timestamp
 * from initialize, and gives the same points list to the listener.
 */
package com.galromex.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.galromex.jni.DocExtractor
import logging.AppLogger
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DocScanner(private val context: Context, private val listener: (points: List<PointF>, frameHeight: Int, frameWidth: Int) -> Unit) :
    ImageAnalysis.Analyzer {

    lateinit var cameraExecutor: ExecutorService

    lateinit var docExtractor: DocExtractor
    private var timestamp: Long = 0
    private val points = mutableListOf<PointF>()
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // The four corner points are only allocated once the extractor has been set up
        if (points.size == 4) {
            image.image?.let { mediaImg ->
                val yuvBytes = arrayOfNulls<ByteBuffer>(mediaImg.planes.size)
                val yRowStride = IntArray(mediaImg.planes.size)
                val yPixelStride = IntArray(mediaImg.planes.size)
                for (i in mediaImg.planes.indices) {
                    val plane = mediaImg.planes[i]
                    yuvBytes[i] = plane.buffer
                    yRowStride[i] = plane.rowStride
                    yPixelStride[i] = plane.pixelStride
                }
                val cropRect = image.cropRect
                docExtractor.inferWithYUVInfo(
                    points,
                    yuvBytes,
                    yRowStride,
                    yPixelStride,
                    mediaImg.width,
                    mediaImg.height,
                    cropRect,
                    timestamp
                )
                // Height is passed before width to match the listener's parameter order; a crop
                // rect from 0,0 to 640,480 gives frameHeight 480 and frameWidth 640.
                listener(points, cropRect.bottom - cropRect.top, cropRect.right - cropRect.left)
            }
        }
        // This runs whether or not the frame was used, since CameraX holds back further frames
        // until this one is closed.
        image.close()
    }

    fun start() {
        cameraExecutor = Executors.newSingleThreadExecutor()
        docExtractor = DocExtractor.getInstance(context)
        cameraExecutor.execute {
            for (i in 0 until 4) {
                points.add(PointF())
            }
            timestamp = docExtractor.initialize(0.65f)
        }
    }

    fun stop() {
        cameraExecutor.execute {
            points.clear()
            docExtractor.release()
            timestamp = 0
        }
        cameraExecutor.shutdown()
        val timeDelayMil: Long = 1
        // Polls in 1 ms steps, logging each time, so stop returns only after the queued release
        // has run.
        while (!cameraExecutor.awaitTermination(timeDelayMil, TimeUnit.MILLISECONDS)) {
            AppLogger.log("DocumentAnalyzer", "Wait thread to finish.")
        }
    }
}
