/*
 * A Schedule entry with an alarm type and a fixed time, whose RuleConfig defaults when omitted.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig

data class DeferredAlarm(
   val alarmType: Int,
   private val scheduleTime: Long,
   override val ruleConfig: RuleConfig = RuleConfig()
) : Schedule() {
   override val schedule: Long
      get() = scheduleTime

   /**
    * copy keeps alarmType and ruleConfig and swaps only the time, leaving this instance unchanged.
    */
   override fun withTimeMillis(millis: Long): Schedule = copy(scheduleTime = millis)

   override fun toString(): String =
      "DEFERRED(alarmType=$alarmType, scheduleTime=$scheduleTime, ruleConfig=$ruleConfig)"
}
