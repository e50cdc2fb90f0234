/*
 * Date and time helpers built on SimpleDateFormat and GregorianCalendar, plus one keyboard helper,
 * all reached through the companion object. Most methods catch their own exceptions, print the
 * stack trace and return a fallback instead of throwing: the input, null, an empty string, 0 or
 * false. parseDate is the shared parser that daysBetween and getWeekdayName build on. The other
 * methods create a new formatter or calendar on each call, so no state carries over between calls.
 */
package app.file

import android.annotation.SuppressLint
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DateUtils {

    companion object {
        /** 供 DateUtils.helper.xxx 形式调用，即本伴生对象 */
        val helper: Companion
            get() = this

        /**
         * Parses value with inFormat and renders it again with outFormat. A null value returns
         * null, and a ParseException leaves the original string as the result.
         */
        fun reformatDate(value: String?, inFormat: String?, outFormat: String?): String? {
            var str = value
            if (value != null) {
                try {
                    val inSdf = SimpleDateFormat(inFormat)
                    val date = inSdf.parse(value)
                    val outSdf = SimpleDateFormat(outFormat)
                    str = outSdf.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return str
        }

        /**
         * Rounds half up to one decimal and returns the Double's text, so "2.45" gives "2.5" and
         * "3" gives "3.0". Text that is not a number comes back unchanged.
         */
        fun formatDecimalOnePlace(str: String): String {
            try {
                val bd = BigDecimal(str)
                val rounded =
                    bd.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                return rounded.toString() + ""
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return str
            }
        }

        /**
         * Shifts an epoch-millisecond instant by amount units of a Calendar field in the default
         * time zone; for example, DAY_OF_MONTH and 1 adds one calendar day. Any exception yields
         * 0.
         */
        fun addToTime(field: Int, amount: Int, millis: Long): Long {
            try {
                val calendar =
                    GregorianCalendar()
                calendar.time = Date(millis)
                calendar.add(field, amount)
                return calendar.timeInMillis
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0L
        }

        /**
         * Formats the current time with the given pattern. A null pattern, or one the formatter
         * rejects, yields an empty string.
         */
        fun getCurrentDate(value: String?): String {
            try {
                val sdf = SimpleDateFormat(value)
                val calendar =
                    GregorianCalendar()
                return sdf.format(calendar.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Works like getCurrentDate but first moves now by amount units of field, so DAY_OF_MONTH
         * and -1 gives yesterday in the pattern. Failures give null.
         */
        fun getDateAfter(value: String?, field: Int, amount: Int): String? {
            try {
                val sdf: DateFormat = SimpleDateFormat(value)
                val calendar =
                    GregorianCalendar()
                calendar.add(field, amount)
                return sdf.format(calendar.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun parseDate(strDate: String, format: String): Date? {
            val sdf: DateFormat = SimpleDateFormat(format)
            try {
                return sdf.parse(strDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Truncates both parsed dates to local midnight and divides the millisecond gap by one
         * day, so the result is begin minus end: a begin nine days after end gives 9, and the
         * reverse gives -9. Input that does not parse reaches the catch and returns 0.
         */
        fun daysBetween(beginYmdStr: String, endYmdStr: String, dateFormat: String): Int {
            try {
                val begin = parseDate(beginYmdStr, dateFormat)
                val end = parseDate(endYmdStr, dateFormat)
                val beginCal = Calendar.getInstance()
                beginCal.setTime(begin)
                beginCal[Calendar.HOUR_OF_DAY] = 0
                beginCal[Calendar.MINUTE] = 0
                beginCal[Calendar.SECOND] = 0
                beginCal[Calendar.MILLISECOND] = 0
                val begindate = beginCal.time
                val endCal = Calendar.getInstance()
                endCal.setTime(end)
                endCal[Calendar.HOUR_OF_DAY] = 0
                endCal[Calendar.MINUTE] = 0
                endCal[Calendar.SECOND] = 0
                endCal[Calendar.MILLISECOND] = 0
                val enddate = endCal.time
                val between_days = (begindate.time - enddate.time) / (1000 * 3600 * 24)
                return between_days.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        @SuppressLint("SimpleDateFormat")
        fun formatTimestamp(timestamp: Long, format: String?): String? {
            // The timestamp is in seconds and is converted to milliseconds below, so 1 becomes
            // 1000. A value of 0 is treated as no value and gives an empty string, while a
            // formatting failure gives null.
            if (timestamp == 0L) return ""
            var s: String? = null
            try {
                s = SimpleDateFormat(format).format(timestamp * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return s
        }

        fun getWeekdayName(date: String, format: String): String {
            val weeks = arrayOf("周末", "周一", "周二", "周三", "周四", "周五", "周六")
            val cal = Calendar.getInstance()
            try {
                // A date that does not parse is returned unchanged.
                val parsedDate = parseDate(date, format) ?: return date
                cal.setTime(parsedDate)
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
                // weeks directly: Sunday maps to the first entry and Monday to "周一".
                var weekday = cal[Calendar.DAY_OF_WEEK] - 1
                if (weekday < 0) {
                    weekday = 0
                }
                return weeks[weekday]
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        /**
         * Does nothing when no view in the activity has focus, because the window token comes from
         * that view.
         */
        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus
            if (view != null) {
                val imm = activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        /**
         * True when the parsed date falls in the half-open range from Monday 00:00 of the current
         * week to the next Monday 00:00. Weeks start on Monday here whatever the locale says, and
         * parse failures give false.
         */
        fun isThisWeek(strDate: String, format: String): Boolean {
            try {
                val sdf = SimpleDateFormat(format)
                val d1 = sdf.parse(strDate)
                val c = Calendar.getInstance()
                c.setFirstDayOfWeek(Calendar.MONDAY) //以星期一为一周的开始
                // Because the first day of the week is set to Monday just before this, moving
                // DAY_OF_WEEK to Monday stays in the current week, so on a Sunday the calendar
                // goes back six days rather than forward one.
                c[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                c[Calendar.MILLISECOND] = 0
                val mondaytime = c.time
                // 86400000 * 7 is 604800000 ms, which is seven days and fits in an Int.
                val d2 = Date(mondaytime.time + 86400000 * 7)
                return if (d1 != null
                    && (d1 == mondaytime || d1.after(mondaytime))
                    && d1.before(d2)
                ) {
                    true
                } else {
                    false
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return false
        }
    }
}
