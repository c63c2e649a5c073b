/*
 * A rule that first fires at scheduleTime and then every intervalMillis. Changing the time returns
 * a copy, and the copy shares the same config instance.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

data class RepeatingRule(
    override val alarmType: Int,
    override val scheduleTime: Long,
    val intervalMillis: Long,
    override val ruleConfig: RuleConfig = RuleConfig()
) : ScheduleRule() {

    override fun updateScheduleTime(newScheduleTime: Long): ScheduleRule = copy(scheduleTime = newScheduleTime)

    override fun toString(): String =
        "REPEATING(alarmType=$alarmType, scheduleTime=$scheduleTime, intervalMillis=$intervalMillis, ruleConfig=$ruleConfig)"
}
