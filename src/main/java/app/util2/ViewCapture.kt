/*
 * Renders a view into a Bitmap and tests whether a view's on-screen visible rectangle intersects
 * another view's or a fragment's root view. Rendering happens either synchronously, after forcing
 * a measure and layout, or later through the view's message queue.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.Size
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

/**
 *
 * Description: View截屏工具
 */
class ViewCapture {
    companion object {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun captureBitmap(view: View, size: Size? = null): Bitmap? {
            // With no size, the view is measured unconstrained and its drawing cache is returned;
            // with a size, it is laid out at exactly that size and drawn into a new ARGB_8888
            // bitmap.
            return if (size == null) {
                var widthSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                var heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(widthSpec, heightSpec)
                view.layout (0, 0, view.measuredWidth, view.measuredHeight)
                view.buildDrawingCache()
                view.drawingCache
            }else {
                view.run {
                    val width: Int = size.width
                    val height: Int = size.height
                    //按照测量过程，传入固定宽高
                    var widthSpec: Int = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    var heightSpec: Int = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                    measure(widthSpec, heightSpec)
                    //重新布局
                    layout(0, 0, measuredWidth, measuredHeight)
                    // this.width and this.height now equal the requested size, because layout just
                    // used the measured values.
                    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.TRANSPARENT)
                    draw(canvas)
                    bitmap
                }
            }
        }

        /**
         * 通过 view.post 异步截屏，并将结果回调
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun postCapture(view: View, callback: (Bitmap) -> Unit) {
            // Posting defers the capture until already queued work, such as a pending layout, has
            // run, so the view has its size.
            view.post { captureAndDeliver(view, callback) }
        }

        private fun captureAndDeliver(view: View, callback: (Bitmap) -> Unit) {
            // Bitmap.createBitmap throws if the width or height is zero, so the view must already
            // be laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            callback(bitmap)
        }

        /**
         * 判断 view 与目标 view 在屏幕上的可见区域是否相交
         */
        fun overlapsVisibly(view: View?, targetView: View?): Boolean {
            if (view != null && targetView != null) {
                return if (!view.isShown) {
                    false
                } else {
                    val srcRect = Rect()
                    view.getGlobalVisibleRect(srcRect)

                    val dstRect = Rect()
                    targetView.getGlobalVisibleRect(dstRect)

                    // Rect.intersect returns whether the rectangles overlap and shrinks srcRect to
                    // the overlap.
                    srcRect.intersect(dstRect)
                }
            }

            return false
        }

        /**
         * 判断 view 与 fragment 的视图在屏幕上的可见区域是否相交
         */
        fun overlapsFragment(view: View?, fragment: Fragment?): Boolean {
            if (view != null && fragment != null) {
                return if (!view.isShown) {
                    false
                } else {
                    // A fragment whose view has not been created counts as not overlapping.
                    fragment.view?.let{
                        val srcRect = Rect()
                        view.getGlobalVisibleRect(srcRect)

                        val dstRect = Rect()
                        it.getGlobalVisibleRect(dstRect)

                        srcRect.intersect(dstRect)
                    } ?: false
                }
            }
            return false
        }


    }
}
