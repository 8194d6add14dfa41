/*
 * Works with calendar days in the device's default time zone. diffDays cuts both dates to midnight
 * and counts the whole days between them. The 7-day, today and after-today checks each call it
 * with the current time as the first date. dateStr and getDate turn a date into a zero-padded
 * year-month-day string joined by dashes, and parse that form back.
 */
package com.gardatra.depressiondetection.utils

import java.util.Calendar
import java.util.Date

object DateUtil {

    fun diffDays(date1: Date, date2: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val date1D = calendar.time
        calendar.time = date2
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val date2D = calendar.time
        // Rounding absorbs the hour gained or lost across a daylight-saving change. The result is
        // positive when date1 is later: a date2 two days before date1 gives 2.
        return Math.round((date1D.time - date2D.time) / (60.0 * 60 * 24 * 1000)).toInt()
    }

    /**
     * 是否是7天以内
     */
    fun isWith7daysBeforeNow(date: Date): Boolean {
        val diff = diffDays(Date(), date)
        // 0 is today and 6 is six days ago; future dates give negative values and fail.
        return diff in 0..6
    }

    /**
     * 是否是今天
     */
    fun isToday(date: Date): Boolean {
        return diffDays(Date(), date) == 0
    }

    /**
     * 是否是今天之后的某天
     */
    fun isAfterToday(year: Int, month: Int, day: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // Calendar months are zero-based, so month 3 is stored as 2. The hour keeps its current
        // value, but diffDays clears it anyway.
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The result is negative only when the given day is later than today; tomorrow gives -1.
        return diffDays(Date(), calendar.time) < 0
    }

    /**
     * 日期转换为字符串
     * @param date
     * @return str
     */
    fun dateStr(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        return String.format("%04d-%02d-%02d", year, month, day)
    }

    /**
     * 字符串转换为日期
     * @param date
     * @return date
     */
    fun getDate(date: String): Date {
        // Needs at least three dash-separated numeric parts. Fewer parts throw
        // IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        val dates = date.split("-")
        val calendar = Calendar.getInstance()
        // Sets year, zero-based month and day together. The time of day stays at the current clock
        // time.
        calendar[dates[0].toInt(), dates[1].toInt() - 1] = dates[2].toInt()
        return calendar.time
    }
}
