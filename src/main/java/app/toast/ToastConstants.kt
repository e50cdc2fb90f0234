package app.toast

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import logging.LogManager

/**
 * defaultYOffset is read once, when this object is first used, from a throwaway Toast's default offset.
 */
object ToastConstants {
    val SHADOW_COLOR = Color.parseColor("#cc000000")
    val defaultYOffset = Toast(LogManager.getContext()).yOffset
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
