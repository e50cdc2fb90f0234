// Stand-in for AndroidAutoSize's CustomAdapt (the library is not served here): an Activity states the
// design size it was drawn for; AutoSize.autoConvertDensity applies it.
package me.jessyan.autosize.internal

interface CustomAdapt {

    /** True when [getSizeInDp] is the design width, false when it is the design height. */
    fun isBaseOnWidth(): Boolean

    /** The design size, in dp, of the side chosen by [isBaseOnWidth]. */
    fun getSizeInDp(): Float
}
