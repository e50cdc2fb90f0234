/*
 * Sets up CameraX so that a preview, still capture and per-frame analysis share one viewport, and
 * saves each captured photo as a cropped, rotated JPEG in app-private storage. startCamera obtains
 * the camera provider asynchronously; when it is ready, bindCameraProvider runs on the main
 * thread, chooses a lens, builds the three use cases and binds them to lifecycleOwner. Analysis
 * frames go to DocScanner on its own executor. takePicture works only after a bind has set
 * imageCapture: each result becomes a Bitmap on the main executor, then saveBitmap writes it on
 * the IO dispatcher and passes the file path to takePicCallback on the main thread.
 */
package com.galromex.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.util.Rational
import android.view.WindowManager
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.galromex.camera.YuvToBitmapConverter
import com.google.common.util.concurrent.ListenableFuture
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * listener is handed unchanged to DocScanner; takePicCallback receives the path of each saved JPEG
 * on the main thread.
 */
class CameraXHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    cameraPreview: PreviewView,
    listener: (List<PointF>, Int, Int) -> Unit,
    val takePicCallback: (String) -> Unit,
) {
    private val previewView: PreviewView = cameraPreview
    private val docScanner: DocScanner = DocScanner(context, listener)
    private val bitmapConverter: YuvToBitmapConverter = YuvToBitmapConverter(context)
    /**
     * Starts true, so capture results are discarded until startCamera runs; onCaptureSuccess reads
     * it on the main executor.
     */
    private var stopped = true
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Stays null until the first bind completes, so takePicture returns without capturing before
     * then.
     */
    private var imageCapture: ImageCapture? = null
    companion object {

        /**
         * These reference ratios are compared with the screen's long-to-short ratio in
         * calculateAspectRatio.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
                {
                    bindCameraProvider(cameraProviderFuture)
                },
                ContextCompat.getMainExecutor(context)
        )
        // This is cleared straight away, before the provider listener has bound anything.
        stopped = false
    }

    /**
     * Only sets the flag and stops the scanner; it does not unbind the use cases, which stay bound
     * to lifecycleOwner.
     */
    fun stopCamera() {
        stopped = true
        docScanner.stop()
    }

    private fun bindCameraProvider(
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    ) {
        // get() does not block here, because the listener runs only after the future has
        // completed; any failure of the future is rethrown at this point.
        cameraProvider = cameraProviderFuture.get()
        // The back lens is preferred; if neither lens exists, the exception is thrown on the main
        // thread.
        val cameraFacing = when {
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        // 取预览页面的宽高
        val viewHeight = previewView.height
        val viewWidth = previewView.width

        // 检测物理屏幕分辨率，预览比例用于计算
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displayRealWidth = display.width
        val displayRealHeight = display.height
        // Example: a 1080x2340 screen gives 2.17, which is 0.39 from 16:9 and 0.83 from 4:3, so
        // capture targets 16:9.
        val aspectRatio = calculateAspectRatio(displayRealWidth, displayRealHeight)
        val bindToLifecycleViewPort = Rational(viewWidth, viewHeight)

        // 获取手机旋转角度。用于设置预览旋转角度，back-end图片旋转角度
        val rotation = previewView.display.rotation

        // 设置预览页面
        val cameraPreview = Preview.Builder().setTargetRotation(rotation).build()
        cameraPreview.setSurfaceProvider(previewView.surfaceProvider)

        // 设置拍照页面
        imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

        // 设置拍照效果预览页面
        docScanner.start()
        val cameraAnalyzer = ImageAnalysis.Builder()
                .setTargetRotation(rotation)
                //假如分析耗时超过帧的间隔时间范围（30帧约为33ms)，丢弃一些帧
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

        // 设置分析器
        cameraAnalyzer.setAnalyzer(docScanner.cameraExecutor, docScanner)
        val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraFacing).build()
        // The shared FILL_CENTER viewport makes every use case crop to the region the preview
        // shows, so a capture's cropRect matches what the user saw.
        val viewPort = ViewPort
                .Builder(bindToLifecycleViewPort, previewView.display.rotation)
                .setScaleType(ViewPort.FILL_CENTER)
                .build()
        val useCaseGroup = UseCaseGroup.Builder()
                .setViewPort(viewPort)
                .addUseCase(cameraPreview)
                .addUseCase(imageCapture!!)
                .addUseCase(cameraAnalyzer)
                .build()

        // 绑定三个用例到生命周期，绑定到lifecycleOwner
        cameraProvider?.unbindAll()
        cameraProvider?.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                useCaseGroup
        )
    }

    /**
     * max/min makes the result independent of orientation; a tie resolves to 4:3.
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Takes the rect from the full-size bitmap, then rotates it, so a 4000x3000 crop turned by 90
     * degrees comes out 3000x4000.
     */
    private fun saveBitmap(bitmap: Bitmap, rotateDegree: Float, rect: Rect) {
        val matrix = Matrix()
        matrix.postRotate(rotateDegree)

        //生成裁切预览之后的位图
        val croppedBitmap = Bitmap.createBitmap(
                bitmap,
                rect.left,
                rect.top,
                rect.right - rect.left,
                rect.bottom - rect.top,
                matrix,
                true
        )

        //保存到指定路径
        val date = System.currentTimeMillis()
        // The name has only one-second resolution and the file is written into filesDir.
        val fileName = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(date) + ".jpg"
        val photoFile = File(context.filesDir, fileName)
        try {
            FileOutputStream(photoFile).use { outputStream ->
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                outputStream.flush()
                outputStream.close()
            }
            // The callback and log are posted to the main thread only after the write has
            // succeeded.
            GlobalScope.launch(Dispatchers.Main) {
                takePicCallback(photoFile.path)
                AppLogger.log("CameraXHelper", "saveBitmap:${photoFile.path}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // saveBitmap runs on an IO thread, so the error toast is posted to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        } finally {
            // The cropped copy is recycled whether the write succeeds or fails; the source bitmap
            // is recycled by the caller.
            croppedBitmap.recycle()
        }
    }

    fun takePicture() {
        if (imageCapture == null) return
        Log.i("CameraXHelper", "takePicture: ${System.currentTimeMillis()}")
        imageCapture?.takePicture(
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageCapturedCallback() {
                    @SuppressLint("UnsafeOptInUsageError")
                    override fun onCaptureSuccess(imageProxy: ImageProxy) {
                        // When the proxy has no backing image, it returns without further
                        // handling.
                        val image = imageProxy.image ?: return
                        if (stopped) {
                            imageProxy.close()
                            return
                        }

                        when (imageProxy.format) {
                            ImageFormat.YUV_420_888 -> {
                                // The bitmap covers the whole frame; cropping to cropRect happens
                                // later, in saveBitmap.
                                val bgBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                                bitmapConverter.convert(image, bgBitmap)
                                // Read here, since the proxy is closed before the IO task runs.
                                val rotateDegree = imageProxy.imageInfo.rotationDegrees.toFloat()
                                val rect = imageProxy.cropRect
                                GlobalScope.launch(Dispatchers.IO) {
                                    saveBitmap(bgBitmap, rotateDegree, rect)
                                    bgBitmap.recycle()
                                }
                            }
                            ImageFormat.JPEG -> {
                                // 获取 buffer
                                val planeProxy = image.planes[0]
                                val buffer = planeProxy.buffer
                                val buffSize = buffer.remaining()
                                val data = ByteArray(buffSize)

                                // 缓冲区的数据拷贝到分配好的字节数组
                                buffer.get(data)

                                // 解码字节数组中的图像
                                val bitmap = BitmapFactory.decodeByteArray(data, 0, buffSize)
                                val rotateDegree =
                                        imageProxy.imageInfo.rotationDegrees.toFloat()
                                val rect = imageProxy.cropRect
                                GlobalScope.launch(Dispatchers.IO) {
                                    saveBitmap(bitmap, rotateDegree, rect)
                                    bitmap.recycle()
                                }
                            }
                            else -> GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(context, "拍照产生未知的输出格式，请联系开发人员", Toast.LENGTH_LONG).show()
                            }
                        }
                        // The pixel data has already been copied into a bitmap, so releasing the
                        // proxy here does not affect the pending save.
                        imageProxy.close()
                    }

                    // Capture failures are only printed; takePicCallback is not called.
                    override fun onError(exception: ImageCaptureException) {
                        exception.printStackTrace()
                    }
                }
        )
    }
}
