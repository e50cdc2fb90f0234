// Stand-in for shouzhong Scanner (not served here): one decoded code.
package com.shouzhong.scanner

class Result(
    /** The text the code holds. */
    @JvmField val data: String,
    /** Which decoder read it (ZXing here). */
    @JvmField val type: Int = TYPE_CODE
) {
    companion object {
        const val TYPE_CODE = 1
    }
}
