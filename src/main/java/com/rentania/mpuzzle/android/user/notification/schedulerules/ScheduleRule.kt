package com.rentania.mpuzzle.android.user.notification.schedulerules

import java.util.Calendar

/**
 * Sealed base for rules: alarm type, first firing time in epoch millis, and config. Updates return
 * new rules rather than changing this one.
 */
sealed class ScheduleRule {

    abstract val alarmType: Int

    abstract val scheduleTime: Long

    abstract val ruleConfig: RuleConfig

    /**
     * Forwards the calendar's millis to the subclass's update.
     */
    fun updateScheduleTime(newScheduleTime: Calendar) = updateScheduleTime(newScheduleTime.timeInMillis)
    abstract fun updateScheduleTime(newScheduleTime: Long): ScheduleRule
}
