/*
 * Shows text at float offsets, either by duration or by gravity.
 */
package app.toast

interface ToastDisplay {
    fun show(text: CharSequence?, duration: Int, xOffset: Float, yOffset: Float)
    fun showOffset(text: CharSequence?, gravity: Int, xOffset: Float, yOffset: Float)
}
