/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and Calendar objects, and
 * turns them into display text such as clock durations, weekday names and relative labels. Most
 * parsing and formatting uses SimpleDateFormat in the device's default zone, while formatMillis,
 * formatMillisCst and formatDateOnly always render in a fixed GMT+8 offset. The relative-label
 * methods compare the target with the current clock by year and DAY_OF_YEAR, fall back to shorter
 * patterns, and two of them also call isSameWeek. The day-boundary helpers feed isToday and
 * startOfDayText. No state is kept between calls, so the methods can be called in any order.
 */
package app.util2

import android.icu.util.Calendar as IcuCalendar
import app.util.CommonUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stateless holder. Each method builds its own SimpleDateFormat and Calendar, so no formatter
 * instance is shared between calls or threads.
 */
object TimeFormatter {

    // 字符串转日期
    fun toDateOnly(str: String): String {
        // Parses in the device zone, then prints the calendar date in GMT+8. The result matches
        // the input's date only when the device zone has the same offset at that instant.
        return formatDateOnly(parseToMillis(str))
    }

    /**
     * Drops the seconds without rounding, so "2025-05-14 12:30:59" gives "2025-05-14 12:30". A
     * parse failure throws ParseException to the caller.
     */
    fun formatToMinute(isoTime: String): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdfInput.parse(isoTime)

        val sdfOutput = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdfOutput.format(date)
    }

    fun formatMillisCst(millis: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Uses a fixed +8 offset with no daylight-saving rules, whatever the device zone is. The
        // output is the same as formatMillis.
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return sdf.format(millis)
    }

    // 字符串转年份
    fun getYearText(isoStr: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance().apply {
            time = sdf.parse(isoStr)
        }
        // Reads YEAR in the device zone and appends the year suffix. For example, "2025-05-14
        // 12:30:45" gives "2025年".
        return "${calendar.get(Calendar.YEAR)}年"
    }

    /**
     * Returns true when the target is within the 7 × 24 hours that start at midnight of the first
     * day of the current week. The first day comes from the default locale, not from isSameWeek's
     * Monday rule.
     */
    fun isInCurrentWeek(targetMillis: Long): Boolean {
        val calendar = Calendar.getInstance(TimeZone.getDefault())

        // 设置为本周开始
        calendar.timeInMillis
        // Setting DAY_OF_WEEK to firstDayOfWeek moves the calendar back to that day within the
        // current locale week, keeping the time of day. The following lines then zero the time of
        // day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfWeek = calendar.timeInMillis

        val diff = targetMillis - startOfWeek
        // The lower bound is inclusive and the upper bound exclusive, so exactly midnight of the
        // next week's first day gives false.
        return diff >= 0 && diff < 7 * 24 * 60 * 60 * 1000L
    }

    /**
     * 判断以 "yyyy-MM-dd HH:mm:ss" 格式表示的日期是否与今天在同一周（周一为一周起始）
     */
    fun isSameWeek(dateTimeString: String): Boolean {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

            // The week rule is set on this one calendar only, so other Calendar instances keep the
            // locale's first day.
            val calendar = Calendar.getInstance()

            // 设置一周的第一天为周一
            calendar.firstDayOfWeek = Calendar.MONDAY

            // Captures "now" before the same calendar is reused for the parsed date.
            val today = calendar.time

            val date2 = sdf.parse(dateTimeString)

            var isSameWeek: Boolean

            calendar.time = today
            // weekYear is used instead of YEAR, so a late-December day that falls in week 1 of the
            // next week-year compares equal with early-January days of that week.
            val year1 = calendar.weekYear
            val week1 = calendar.get(Calendar.WEEK_OF_YEAR)

            calendar.time = date2
            val year2 = calendar.weekYear
            val week2 = calendar.get(Calendar.WEEK_OF_YEAR)

            // Both the week year and WEEK_OF_YEAR must match. Any parse failure is logged and gives false.
            isSameWeek = (year1 == year2 && week1 == week2)
            return isSameWeek
        } catch (e: Exception) {
            // Any failure, including an unparseable string or a null date, is logged and gives
            // false.
            CommonUtils.logException("==============$e")
            return false
        }
    }

    fun isSameDayCalendar(calendar1: IcuCalendar?, calendar2: IcuCalendar?): Boolean {
        if (calendar1 == null || calendar2 == null) {
            return false
        }
        // Both calendars are printed in the default zone of this formatter, not in the calendars'
        // own zones, and then compared as day strings. For example, 20250514 equals 20250514.
        val sdf = SimpleDateFormat("yyyyMMdd")
        val date1: String = sdf.format(calendar1.time)
        val date2: String = sdf.format(calendar2.time)
        return date1.equals(date2)
    }

    fun isSameDay(date1: String?, date2: String?): Boolean {
        if (date1 == null || date2 == null) {
            return false
        }
        // Unlike isSameDayCalendar, a malformed string here throws ParseException. Only null
        // inputs give false.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val d1 = sdf.parse(date1)
        val d2 = sdf.parse(date2)

        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(d1) == format.format(d2)
    }

    /**
     * With a start time, the result is 21 days later at 23:59:59.999 in the device zone, then 21
     * hours more. Without a start time, it is the current time plus 21 hours. Both are formatted
     * in GMT+8.
     */
    fun getExpireTime(startTime: String?): String {
        val calendar = Calendar.getInstance()

        if (startTime != null) {
            calendar.timeInMillis = parseToMillis(startTime)
            calendar.add(Calendar.DAY_OF_YEAR, 21) // 延后21天
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
        }

        calendar.add(Calendar.HOUR_OF_DAY, 21)

        return formatMillis(calendar.timeInMillis)
    }

    /**
     * baseTime null means now. useEnd null or false selects 00:00:00.000, and true selects
     * 23:59:59.999. The boundary is computed in the device zone but printed in GMT+8 by
     * formatMillis.
     */
    fun getDayBoundaryText(baseTime: Long? = null, useEnd: Boolean? = false): String {
        val cal = Calendar.getInstance()
        if (baseTime != null) cal.time = Date(baseTime)

        if (useEnd == true) {
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
        }

        return formatMillis(cal.timeInMillis)
    }

    /**
     * Same boundary rules as getDayBoundaryText but returns raw epoch milliseconds. isToday relies
     * on this.
     */
    fun getDayBoundaryMillis(baseTime: Long? = null, useEnd: Boolean? = false): Long {
        val cal = Calendar.getInstance()
        if (baseTime != null) cal.timeInMillis = baseTime

        if (useEnd == true) {
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
        }

        return cal.timeInMillis
    }

    /**
     * Splits seconds into zero-padded parts. For example, 3725 gives "01:02:05". Hours are not
     * wrapped at 24, so 90000 gives "25:00:00". The input is narrowed to Int first.
     */
    fun formatHms(seconds: Long): String {
        val totalSec = seconds.toInt()
        val hours = totalSec / 3600
        val minutes = (totalSec % 3600) / 60
        val secs = totalSec % 60
        val hourStr = if (hours < 10) "0$hours" else "$hours"
        val minuteStr = if (minutes < 10) "0$minutes" else "$minutes"
        val secondStr = if (secs < 10) "0$secs" else "$secs"
        return "$hourStr:$minuteStr:$secondStr"
    }

    fun formatRelativeDate(dateTimeString: String): String {
        try {
            val calendarNow = Calendar.getInstance()
            val calendarTarget = Calendar.getInstance()
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val fullDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
            val fallbackFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            calendarTarget.time = inputFormat.parse(dateTimeString)

            val yearNow = calendarNow.get(Calendar.YEAR)
            val yearTarget = calendarTarget.get(Calendar.YEAR)
            val monthDayNow = calendarNow.get(Calendar.DAY_OF_YEAR)
            val monthDayTarget = calendarTarget.get(Calendar.DAY_OF_YEAR)

            // DAY_OF_YEAR difference is only meaningful when the years match. Both branches that
            // use it check this, so 31 December is never called "yesterday" on 1 January.
            val dayDiff = monthDayNow - monthDayTarget

            val result = when {
                // Branch order matters: today and yesterday also lie in the same week, so they
                // must be tested before the weekday branch.
                yearTarget == yearNow && dayDiff == 0 -> timeFormat.format(calendarTarget.time)
                yearTarget == yearNow && dayDiff == 1 -> "昨天"
                // isSameWeek parses the string again against the real clock. A later day in the
                // current week also gets a weekday label.
                isSameWeek(dateTimeString) -> {
                    // Indexed by DAY_OF_WEEK − 1, where Sunday is 1 in Calendar, so the array
                    // starts with Sunday.
                    val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
                    "周" + weekDays[calendarTarget.get(Calendar.DAY_OF_WEEK) - 1]
                }

                yearTarget == yearNow -> monthDayFormat.format(calendarTarget.time)
                else -> fallbackFormat.format(calendarTarget.time)
            }

            return result
        } catch (e: Exception) {
            // Any parse or format failure is logged and gives an empty string.
            CommonUtils.logException("==============$e")
            return ""
        }
    }

    // yyyy-MM-dd HH:mm:ss -> yyyy年MM月dd日
    // "2025-07-01 08:20:00"
    fun formatChineseDate(dateTime: String?): String {
        // Null or empty input returns "" at once. Any other unparseable input is returned
        // unchanged by the catch block.
        if (dateTime == null || dateTime.isEmpty()) {
            return ""
        }
        val result: String = dateTime

        return try {
            val formatInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val formatOutput = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

            val date = formatInput.parse(dateTime)
            formatOutput.format(date)
        } catch (e: Exception) {
            result
        }
    }

    fun formatRelativeDateTime(
        dateTimeString: String
    ): String {
        try {
            val calendarNow = Calendar.getInstance()
            val calendarTarget = Calendar.getInstance()
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val fullDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val monthDayTimeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            val fullDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

            // 解析输入字符串为 Calendar 对象
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            calendarTarget.time = inputFormat.parse(dateTimeString)

            val year1 = calendarNow.get(Calendar.YEAR)
            val year2 = calendarTarget.get(Calendar.YEAR)
            val day1 = calendarNow.get(Calendar.DAY_OF_YEAR)
            val day2 = calendarTarget.get(Calendar.DAY_OF_YEAR)

            // The diff is again the difference in DAY_OF_YEAR. The same-year checks keep it from
            // matching across a year change.
            val diff = day1 - day2

            val result = when {
                // Same branch order as formatRelativeDate, but every label also carries HH:mm. For
                // example, yesterday at 08:20 gives "昨天 08:20".
                year2 == year1 && diff == 0 -> {
                    timeFormat.format(calendarTarget.time)
                }

                year2 == year1 && diff == 1 -> {
                    "昨天 ${timeFormat.format(calendarTarget.time)}"
                }

                isSameWeek(dateTimeString) -> {
                    val weekday = when (calendarTarget.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.MONDAY -> "一"
                        Calendar.TUESDAY -> "二"
                        Calendar.WEDNESDAY -> "三"
                        Calendar.THURSDAY -> "四"
                        Calendar.FRIDAY -> "五"
                        Calendar.SATURDAY -> "六"
                        Calendar.SUNDAY -> "日"
                        else -> ""
                    }
                    "周$weekday ${timeFormat.format(calendarTarget.time)}"
                }

                year2 == year1 -> { // 同年
                    monthDayTimeFormat.format(calendarTarget.time)
                }

                else -> { // 不同年
                    // Other years show the full date to the minute, for example "2024-12-30
                    // 08:20".
                    fullDateTimeFormat.format(calendarTarget.time)
                }
            }

            return result
        } catch (e: Exception) {
            CommonUtils.logException("==============$e")
            return ""
        }
    }

    /**
     * Leading zero units are left out. For example, 3725 gives "1时2分5秒", 65 gives "1分5秒" and 5
     * gives "5秒". Fields are not zero-padded.
     */
    fun formatDurationChinese(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60

        val result = when {
            hours > 0 -> String.format("%d时%d分%d秒", hours, minutes, secs)
            minutes > 0 -> String.format("%d分%d秒", minutes, secs)
            else -> String.format("%d秒", secs)
        }

        return result
    }

    /**
     * The hours part is shown only when there is at least one hour. For example, 3725 gives
     * "01:02:05" and 125 gives "02:05".
     */
    fun formatSecondsClock(totalSeconds: Int): String {
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun addThreeHours(str: String): String? {
        var result: String? = null
        try {
            val sdfStart = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val startDate = sdfStart.parse(str)
            val calendar = IcuCalendar.getInstance()
            calendar.time = startDate

            // 添加3小时，超过当天则截止到 23:59
            val hour = calendar.get(IcuCalendar.HOUR_OF_DAY)
            // Any start hour from 21 onward is clamped to 23:59 on the same day, and the seconds
            // are kept. For example, 22:10:30 gives 23:59:30, while 20:10:30 gives 23:10:30.
            if (hour + 3 >= 24) {
                calendar.set(IcuCalendar.HOUR_OF_DAY, 23)
                calendar.set(IcuCalendar.MINUTE, 59)
            } else {
                calendar.add(IcuCalendar.HOUR_OF_DAY, 3)
            }

            val endDate = calendar.time

            // Reuses the input pattern, so the output has the same shape as the input. A parse
            // failure leaves the result null.
            result = sdfStart.format(endDate)
        } catch (e: Exception) {
        }
        return result
    }

    fun formatTodayTomorrow(str: String): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdfInput.parse(str)

        // 获取目标时间的 Calendar 和年份/日
        val targetCal = Calendar.getInstance().apply { time = date }
        val targetDay = targetCal.get(Calendar.DAY_OF_YEAR)
        val targetYear = targetCal.get(Calendar.YEAR)

        // 当前时间的 Calendar 和年份/日
        val nowCal = Calendar.getInstance()
        val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)
        val nowYear = nowCal.get(Calendar.YEAR)

        // 默认格式化到分钟（含年份）
        var result = formatToMinute(str)

        // Other years keep the "yyyy-MM-dd HH:mm" default. The same year shortens to "MM-dd
        // HH:mm". Today and tomorrow keep only the time after the single space, for example "明天
        // 09:00". Tomorrow is detected only within the same year.
        if (targetYear == nowYear) {
            result = formatShortDateTime(str)

            when {
                targetDay == nowDay -> result = "今天 ${result.split(" ").last()}" // 只显示时间
                targetDay - nowDay == 1 -> result = "明天 ${result.split(" ").last()}" // 只显示时间
            }
        }

        return result
    }

    fun parseToCalendar(str: String): IcuCalendar? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Both a null parse result and an exception give null, so callers get no calendar for
            // any bad input.
            val date = sdf.parse(str) ?: return null
            val cal = IcuCalendar.getInstance()
            cal.time = date
            cal
        } catch (e: Exception) {
            null
        }
    }

    fun now(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Formatted in the device's default zone, unlike formatMillis, which uses GMT+8.
        return sdf.format(Date())
    }

    fun getCurrentYearText(): String {
        // Round-trips the current time through text only to reuse getYearText's parsing.
        return getYearText(now())
    }

    // 输入：2025-05-14 12:30:45
    // 输出：05-14（非当年为 2025-05-14）
    fun formatShortDate(dateStr: String?): String {
        if (dateStr == null || dateStr.isEmpty()) {
            return ""
        }

        val result: String = ""

        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Both null, empty and unparseable input give an empty string. The current year comes
            // from the device clock at call time.
            val inputDate = inputFormat.parse(dateStr) ?: return result

            // 获取当前年份
            val currentYear = IcuCalendar.getInstance().get(IcuCalendar.YEAR)
            val targetCalendar = IcuCalendar.getInstance().apply { time = inputDate }
            val targetYear = targetCalendar.get(IcuCalendar.YEAR)

            // 根据年份决定输出格式
            val outputFormat = if (currentYear == targetYear) {
                SimpleDateFormat("MM-dd")
            } else {
                SimpleDateFormat("yyyy-MM-dd")
            }

            outputFormat.format(targetCalendar.time)
        } catch (e: Exception) {
            result
        }
    }

    fun getDayOfMonth(startTime: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(startTime)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 计算两个日期相差的毫秒数
     * @param date1 第一个日期
     * @param date2 第二个日期
     * @return 返回两个日期的差值(毫秒)，解析失败时返回 0
     */
    fun getTimeDifference(date1: String, date2: String): Long {
        // 定义日期格式
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            // 解析日期字符串
            val d1: Date? = dateFormat.parse(date1)
            val d2: Date? = dateFormat.parse(date2)

            // 计算时间差(毫秒)
            if (d1 != null && d2 != null) {
                // The result is positive when date1 is later. A parse failure gives 0, which
                // cannot be told apart from two equal times.
                return d1.time - d2.time
            }
        } catch (e: Exception) {
            // 打印错误信息
            e.printStackTrace()
        }

        return 0L
    }

    /**
     * 毫秒数按东八区格式化为 yyyy-MM-dd HH:mm:ss
     */
    fun formatMillis(timeInMillis: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Fixed +8 offset, so the same instant prints differently from now() on a device in
        // another zone.
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return sdf.format(timeInMillis)
    }

    fun parseToMillis(timeStr: String?): Long {
        // Null or empty input gives 0. A non-empty malformed string throws ParseException instead
        // of returning 0.
        if (timeStr == null || timeStr.isEmpty()) return 0L
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date: Date? = formatter.parse(timeStr)
        return date?.time ?: 0L
    }

    // 输入：2025-05-14 12:30:45
    // 输出：05月14日
    fun formatMonthDay(isoTime: String): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdfInput.parse(isoTime)
        // Zero-padded month and day with Chinese unit suffixes. For example, "2025-05-14 12:30:45"
        // gives "05月14日".
        val sdfOutput = SimpleDateFormat("MM月dd日")
        return sdfOutput.format(date)
    }

    // 输入：2025-05-14 12:30:45
    // 输出：05-14 12:30
    fun formatShortDateTime(isoTime: String): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdfInput.parse(isoTime)
        val sdfOutput = SimpleDateFormat("MM-dd HH:mm")
        return sdfOutput.format(date)
    }

    fun formatSmartDate(isoTime: String?): String {
        if (isoTime == null || isoTime.isEmpty()) {
            return ""
        }

        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val inputDate = inputFormat.parse(isoTime)

            // The starting value is "yyyy-MM-dd HH:mm". Only the token before the first space
            // survives the final split, so years other than the current one show "yyyy-MM-dd".
            var result: String = formatToMinute(isoTime)

            val targetCal = Calendar.getInstance().apply { time = inputDate }
            val targetDayOfYear = targetCal.get(Calendar.DAY_OF_YEAR)
            val targetWeekOfYear = targetCal.get(Calendar.WEEK_OF_YEAR)
            val targetYear = targetCal.get(Calendar.YEAR)

            val nowCal = Calendar.getInstance()
            val nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR)
            val nowWeekOfYear = nowCal.get(Calendar.WEEK_OF_YEAR)
            val nowYear = nowCal.get(Calendar.YEAR)

            // 同一年才做简化
            if (targetYear == nowYear) {
                // 不同的一天的，只显示日期
                if (targetDayOfYear != nowDayOfYear) {
                    // Same WEEK_OF_YEAR uses the locale's first day of the week, not the Monday
                    // rule of isSameWeek. Otherwise "MM-dd HH:mm" is used, which the final split
                    // cuts to "MM-dd".
                    result = if (targetWeekOfYear == nowWeekOfYear) {
                        // 同一周，显示周几
                        getChineseWeekday(isoTime)
                    } else {
                        // 其他，显示月-日
                        formatShortDateTime(isoTime)
                    }
                }

                // 同一天的，只显示时间
                when {
                    // A same-day result keeps only the time. Tomorrow and yesterday replace any
                    // earlier weekday or date label. For example, now 2025-05-14 with input
                    // 2025-05-13 gives "昨天".
                    targetDayOfYear == nowDayOfYear -> result = result.split(" ").last()
                    targetDayOfYear - nowDayOfYear == 1 -> result = "明天"
                    nowDayOfYear - targetDayOfYear == 1 -> result = "昨天"
                }
            }

            // Cuts every remaining label to its first space-separated token. For example, "05-02
            // 10:00" becomes "05-02".
            return result.split(" ").first()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun toMillis(dateStr: String?): Long {
        if (dateStr == null || dateStr.isEmpty()) {
            return 0L
        }
        // Uses the legacy Date(String) parser rather than the "yyyy-MM-dd HH:mm:ss" pattern used
        // elsewhere. The Calendar step sets and reads back the same instant.
        return Date(dateStr).run {
            val cal = Calendar.getInstance()
            cal.time = this
            cal.timeInMillis
        }
    }

    fun getWeekdayName(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        // Maps Calendar's Sunday-first constants to full weekday names in the device zone. The
        // else branch is never reached for valid calendar values.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            Calendar.SUNDAY -> "星期日"
            else -> ""
        }
    }

    fun getWeekdayOf(str: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(str)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Same mapping as getWeekdayName, but it takes a formatted string, and a parse failure
        // throws.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> ""
        }
    }

    /**
     * Numbers weekdays ISO-style, with Monday as 1 and Sunday as 7, unlike Calendar where Sunday
     * is 1. Any other text gives 0.
     */
    fun weekdayToIndex(week: String): Int {
        return when (week) {
            "星期一" -> 1
            "星期二" -> 2
            "星期三" -> 3
            "星期四" -> 4
            "星期五" -> 5
            "星期六" -> 6
            "星期日" -> 7
            else -> 0
        }
    }

    /**
     * Day 1 always counts as week 1.
     */
    fun getWeekOfMonth(startTime: Long): Int {
        val targetCal = Calendar.getInstance().apply { time = Date(startTime) }
        val day = targetCal.get(Calendar.DAY_OF_MONTH)

        // 第一天必属于第1周
        if (day == 1) return 1

        // 每个月的第一天
        val firstDayOfMonth = Calendar.getInstance().apply { time = Date(startTime) }
        firstDayOfMonth.add(Calendar.DAY_OF_MONTH, -firstDayOfMonth.get(Calendar.DAY_OF_MONTH) + 1)

        // 上个月最后一天
        firstDayOfMonth.add(Calendar.DAY_OF_YEAR, -1)

        // Goes through the weekday name and weekdayToIndex only to detect Sunday, which gets ISO
        // index 7.
        val targetWeekdayStr = getWeekdayName(targetCal.timeInMillis)

        val targetISOWeekday = weekdayToIndex(targetWeekdayStr)

        // 如果 ISO 星期为 7，则周日应归入上一周
        val isSunday = targetISOWeekday == 7

        // 偏移：如果是周日，要-1
        val adjustment = if (isSunday) 1 else 0

        // 总周数 = 基本周数 - 调整
        return targetCal.get(Calendar.WEEK_OF_MONTH) - adjustment
    }

    /**
     * Declared for Java callers, because the parse below throws ParseException on malformed input.
     */
    @Throws(ParseException::class)
    fun getChineseWeekday(str: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(str)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> ""
        }
    }

    fun formatDateOnly(millis: Long): String {
        val date = Date(millis)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Prints the GMT+8 calendar date of the instant, so the day can differ from the device's
        // local date.
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00") // 明确使用 CST
        return sdf.format(date)
    }

    fun getFirstToken(startTime: String?): String {
        if (startTime == null) {
            return ""
        }
        // split always returns at least one element, so an empty string gives "". For example,
        // "2025-05-14 12:30:45" gives "2025-05-14".
        return startTime.split(" ").firstOrNull() ?: ""
    }

    /**
     * 是否为今天（按设备时区的自然日）
     */
    fun isToday(millis: Long): Boolean = millis in getDayBoundaryMillis()..getDayBoundaryMillis(useEnd = true)

    /**
     * 今天零点的时间文字，格式同 formatMillis
     */
    fun startOfDayText(): String = getDayBoundaryText()
}
