/*
 * Holds one optional OverlayListener that other code can set or clear. The interface declares no
 * methods.
 */
package com.galromex.camera

/**
 * 识别框覆盖层的回调
 */
interface OverlayListener

/**
 * 识别框覆盖层控制器，持有覆盖层的回调
 */
class OverlayController {
    var listener: OverlayListener? = null
}
