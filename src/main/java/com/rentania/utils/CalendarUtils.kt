/*
 * Kotlin extensions for reading and moving Calendar fields, plus a CalendarUtils object that
 * exposes them as static calls. Most of the helpers change the calendar in place. The
 * start-of-day, start-of-hour and start-of-minute helpers call each other down the chain, each one
 * zeroing smaller fields.
 */
package com.rentania.utils

import java.util.Calendar

/**
 * Uses the default time zone and locale from Calendar.getInstance.
 */
fun createCalendar(ms: Long): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = ms
    }
}

/**
 * HOUR_OF_DAY, so the value is in the range 0 to 23 and not the 12-hour clock.
 */
var Calendar.hour: Int
    get() = this[Calendar.HOUR_OF_DAY]
    set(value) {
        set(Calendar.HOUR_OF_DAY, value)
    }

/**
 * Zero-based, as in Calendar.MONTH: January is 0.
 */
var Calendar.month: Int
    get() = this[Calendar.MONTH]
    set(value) {
        set(Calendar.MONTH, value)
    }

var Calendar.year: Int
    get() = this[Calendar.YEAR]
    set(value) {
        set(Calendar.YEAR, value)
    }

var Calendar.day: Int
    get() = this[Calendar.DAY_OF_MONTH]
    set(value) {
        set(Calendar.DAY_OF_MONTH, value)
    }

var Calendar.dayOfYear: Int
    get() = this[Calendar.DAY_OF_YEAR]
    set(value) {
        set(Calendar.DAY_OF_YEAR, value)
    }

/**
 * The getter drops the millisecond part, for example 1500 ms reads as 1. The setter writes whole
 * seconds only.
 */
var Calendar.timeInSeconds: Long
    get() = timeInMillis / 1000
    set(value) {
        timeInMillis = 1000 * value
    }

/**
 * The month is zero-based. The fields are only recomputed on the next read, so setting the day
 * before the month is not limited by the current month. An out-of-range day rolls into the
 * following month, as a lenient Calendar does.
 */
fun startOfDayCalendar(day: Int, month: Int, year: Int): Calendar {
    return Calendar.getInstance().apply {
        this.day = day
        this.month = month
        this.year = year
        this.setStartOfDay()
    }
}

fun endOfDayCalendar(day: Int, month: Int, year: Int): Calendar {
    return Calendar.getInstance().apply {
        this.day = day
        this.month = month
        this.year = year
        this.setEndOfDay()
    }
}

/**
 * Compares day of month, month and year, and ignores the time of day.
 */
fun Calendar.isSameDate(other: Calendar): Boolean {
    return day == other.day && month == other.month && year == other.year
}

/**
 * Compares the year first, then the day of year. Day 365 of one year and day 1 of the next differ
 * by year, so the result is true.
 */
fun Calendar.isDifferentDay(calendar: Calendar): Boolean {

    val currentYear = get(Calendar.YEAR)
    val otherYear = calendar.get(Calendar.YEAR)
    if (currentYear != otherYear){
        return true
    }
    val currentDay = get(Calendar.DAY_OF_YEAR)
    val otherDay = calendar.get(Calendar.DAY_OF_YEAR)
    return currentDay != otherDay
}

/**
 * Returns the same calendar so that calls can be chained. Adding to DATE carries over into the
 * month and year.
 */
fun Calendar.addDay(amount: Int) = apply {
    add(Calendar.DATE, amount)
}

/**
 * Takes the difference in years, minus one if toDate's day of year is earlier. Example: from day
 * 200 to day 150 ten years later gives 9.
 */
fun Calendar.calculateAge(toDate: Calendar): Int {
    var age = toDate[Calendar.YEAR] - this[Calendar.YEAR]
    if (toDate[Calendar.DAY_OF_YEAR] < this[Calendar.DAY_OF_YEAR]) {
        age--
    }
    return age
}

fun Calendar.addHour(amount: Int) {
    add(Calendar.HOUR_OF_DAY, amount)
}

fun Calendar.setStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    setStartOfHour()
}

fun Calendar.setStartOfHour() {
    set(Calendar.MINUTE, 0)
    setStartOfMinute()
}

fun Calendar.setStartOfMinute() {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Sets the time to 23:59:59.999 of the current date.
 */
fun Calendar.setEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * Zeroes the time, then moves to the locale's firstDayOfWeek within the same week.
 */
fun Calendar.setStartOfWeek() {
    setStartOfDay()
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
}

/**
 * The calendar helpers above as plain functions, for callers that name CalendarUtils. The
 * calendar passed in is changed in place.
 */
object CalendarUtils {

    @JvmStatic
    fun createCalendar(ms: Long): Calendar = com.rentania.utils.createCalendar(ms)

    @JvmStatic
    fun getHour(calendar: Calendar): Int = calendar.hour

    @JvmStatic
    fun setHour(calendar: Calendar, hour: Int) {
        calendar.hour = hour
    }

    @JvmStatic
    fun getDay(calendar: Calendar): Int = calendar.day

    @JvmStatic
    fun getMonth(calendar: Calendar): Int = calendar.month

    /**
     * Returns the same instance it was given, now changed.
     */
    @JvmStatic
    fun addDay(calendar: Calendar, amount: Int): Calendar = calendar.addDay(amount)

    @JvmStatic
    fun addHour(calendar: Calendar, amount: Int) = calendar.addHour(amount)

    /**
     * Does exactly the same as addHour.
     */
    @JvmStatic
    fun addHours(calendar: Calendar, amount: Int) = calendar.addHour(amount)

    @JvmStatic
    fun setStartOfDay(calendar: Calendar) = calendar.setStartOfDay()

    @JvmStatic
    fun setStartOfWeek(calendar: Calendar) = calendar.setStartOfWeek()

    /**
     * Minutes, seconds and milliseconds back to zero, e.g. 14:37:05 becomes 14:00:00.
     */
    @JvmStatic
    fun resetMinutes(calendar: Calendar) = calendar.setStartOfHour()

    @JvmStatic
    fun isSameDate(calendar: Calendar, other: Calendar): Boolean = calendar.isSameDate(other)
}
