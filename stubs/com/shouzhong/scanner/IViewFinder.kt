// Stand-in for shouzhong Scanner (not served here): the overlay that marks where codes are read.
package com.shouzhong.scanner

import android.graphics.Rect

interface IViewFinder {
    /** The area, in the scanner view's coordinates, that is searched for a code. */
    fun getFramingRect(): Rect?
}
