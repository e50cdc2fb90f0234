// Stand-in for shouzhong Scanner (not served here): told each code the scanner reads.
package com.shouzhong.scanner

fun interface Callback {
    fun result(result: Result)
}
