// Stand-in for jzxiang TimePickerDialog (the library is not served here): which wheels the picker shows.
package com.jzxiang.pickerview.data

enum class Type {
    /** Year, month, day, hour and minute. */
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS
}
