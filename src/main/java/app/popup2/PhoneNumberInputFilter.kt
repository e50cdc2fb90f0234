/*
 * Limits edits of a phone number field to digits, hyphens and spaces with a result of at most 20
 * characters, and checks finished numbers for badly placed hyphens.
 */
package app.popup2

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class PhoneNumberInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val destBefore = dest.subSequence(0, dstart)
        val destAfter = dest.subSequence(dend, dest.length)
        val after: CharSequence = StringBuilder().append(destBefore).append(source).append(destAfter).toString()
        val before = dest.subSequence(dstart, dend)
        // Rejection returns the text being replaced, so the field stays as it was; typing "a" at
        // the end inserts nothing.
        if (!TextUtils.isEmpty(source.toString())) {
            val acceptData = "0123456789- "
            source.toString().forEach {
                if (!acceptData.contains(it)) {
                    return before
                }
            }
        }
        // The whole edit is refused, not trimmed: with 18 characters present, pasting 3 gives 21
        // and nothing is inserted.
        return if (after.length <= 20) {
            source
        } else {
            before
        }
    }

    companion object {
        fun hasMisplacedDash(phoneStr: String) : Boolean {
            if (phoneStr.contains("--") || phoneStr.startsWith("-") || phoneStr.endsWith("-")) {
                return true
            } else if (phoneStr.contains(" ")) {
                // Spaces are removed so hyphens separated only by spaces, as in "1- -2", count as
                // doubled.
                val phoneStrNoSpace = phoneStr.replace(" ", "")
                if (phoneStrNoSpace.contains("--") || phoneStrNoSpace.startsWith("-") || phoneStrNoSpace.endsWith("-")) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        }

    }
}
