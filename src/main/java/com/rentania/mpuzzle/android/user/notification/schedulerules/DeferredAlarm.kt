/*
 * Holds a deferred alarm rule: alarm type, fire time in epoch milliseconds and config.
 * Rescheduling returns a copy with only the time changed, and toString tags it DEFERRED.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

data class DeferredAlarm(
    override val alarmType: Int,
    override val scheduleTime: Long,
    override val ruleConfig: RuleConfig = RuleConfig()
) : ScheduleRule() {
    override fun updateScheduleTime(newScheduleTime: Long): ScheduleRule =
        copy(scheduleTime = newScheduleTime)

    override fun toString(): String =
        "DEFERRED(alarmType=$alarmType, scheduleTime=$scheduleTime, ruleConfig=$ruleConfig)"
}
