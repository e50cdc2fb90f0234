package app.popup2

import android.text.InputFilter

/**
 * 数量输入框的长度限制，默认最多 5 位
 */
class LengthLimitFilter(maxLength: Int = 5) : InputFilter.LengthFilter(maxLength)
