// Plain stand-in for shouzhong ScannerView (not served here; no camera and no barcode decoder run on
// this machine): it shows the view finder and keeps the scanning state the screen drives (resume,
// pause, restart after a delay), and hands a code given to onCodeDecoded to the callback while it
// is scanning, as a decoder would.
package com.shouzhong.scanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewFinder: IViewFinder? = null
    private var callback: Callback? = null
    private var enableZXing = false
    private val restart = Runnable { scanning = true }

    /** True between onResume and onPause, except while a result waits for its restart. */
    private var scanning = false

    /** Puts [viewFinder] (a View) over the preview area. */
    fun setViewFinder(viewFinder: IViewFinder) {
        (this.viewFinder as? View)?.let { removeView(it) }
        this.viewFinder = viewFinder
        (viewFinder as? View)?.let {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Whether QR and bar codes are read (the ZXing decoder). */
    fun setEnableZXing(enable: Boolean) {
        enableZXing = enable
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Starts scanning. */
    fun onResume() {
        removeCallbacks(restart)
        scanning = true
    }

    /** Stops scanning. */
    fun onPause() {
        removeCallbacks(restart)
        scanning = false
    }

    /** Scanning stops after a result; this starts it again after [delayMillis]. */
    fun restartPreviewAfterDelay(delayMillis: Long) {
        removeCallbacks(restart)
        postDelayed(restart, delayMillis)
    }

    /**
     * Delivers a decoded code: while scanning with a decoder enabled, scanning stops and the
     * callback gets it; otherwise it is dropped. Returns whether it was delivered.
     */
    fun onCodeDecoded(data: String): Boolean {
        if (!scanning || !enableZXing) return false
        scanning = false
        callback?.result(Result(data))
        return true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(restart)
        super.onDetachedFromWindow()
    }
}
