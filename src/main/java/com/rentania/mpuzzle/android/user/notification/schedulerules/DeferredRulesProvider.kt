/*
 * Builds the ordered list of deferred notification rules for a new user from the whole days passed
 * since first open. While fewer than BEGIN_ALL_RULES_DAY days have passed, it adds five rules a
 * day for the remaining early days, then noon and 20:00 rules for the offsets up to
 * END_ALL_RULES_DAY, then one daily repeating reminder. Each rule then gets its list position as
 * its index.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import android.app.AlarmManager
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DeferredRulesProvider(
    notificationSettings: LocalNotificationSettings
) : ScheduleRuleProvider {
    private val deferredRuleFactory =
        DeferredRuleFactory(notificationSettings)

    override suspend fun rules(): List<ScheduleRule> {
        val rules = mutableListOf<ScheduleRule>()
        val days = deferredRuleFactory.passedDaysAfterFirstOpen
        var startDay = 0
        // Example: days = 1 gives initial rules for offsets 0 and 1, then startDay = 2, so the
        // loop covers offsets 2 to 13. With days of 3 or more, startDay stays 0 and the loop
        // covers offsets 0 to 13 from today.
        if (days < BEGIN_ALL_RULES_DAY) {
            rules.addAll(createInitialRules())
            startDay = BEGIN_ALL_RULES_DAY - days
        }

        // Offsets count from today, not from the first open.
        for (dayDelay in startDay until END_ALL_RULES_DAY) {
            rules.addAll(createRulesForDay(dayDelay))
        }

        // The reminder is always added last, after every deferred rule.
        rules.add(createLateReminderRule())

        // Indexes follow list order and are written into each rule's mutable config, replacing the
        // unassigned -1.
        rules.forEachIndexed { index, rule -> rule.ruleConfig.index = index }
        return rules
    }

    /**
     * Five hours a day for the days left of the first BEGIN_ALL_RULES_DAY days after the first
     * open. Today's past hours return null and are filtered out.
     */
    private fun createInitialRules() = mutableListOf<ScheduleRule?>().apply {
        //rules for the first days, starting today
        repeat(BEGIN_ALL_RULES_DAY - deferredRuleFactory.passedDaysAfterFirstOpen) { dayDelay ->
            add(
                deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 10,
                timeRank = TimeRank.H10
                ))

            // Each hour yields one rule per day, except that hours already passed today give null.
            add(
                deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 12,
                timeRank = TimeRank.H12
                ))

            add(
                deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 16,
                timeRank = TimeRank.H16
                ))

            add(
                deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 18,
                timeRank = TimeRank.H18
                ))

            add(
                deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 20,
                timeRank = TimeRank.H20
                ))
        }
    }.filterNotNull()

    /**
     * Noon and 20:00 for one offset; at offset 0, hours that are not still ahead are dropped.
     */
    private fun createRulesForDay(dayDelay: Int) =
        listOf(
            deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 12,
                timeRank = TimeRank.H12
            ),
            deferredRuleFactory.createDeferredRuleForDay(
                daysOffset = dayDelay,
                scheduleHour = 20,
                timeRank = TimeRank.H20
            )
        ).filterNotNull()

    /**
     * First fires at 20:00 fourteen days from today, then every 24 hours. RTC alarms use
     * wall-clock time and do not wake the device.
     */
    private fun createLateReminderRule(): ScheduleRule {
        val firstTime = Calendar.getInstance()
        CalendarUtils.addDay(firstTime, 14)
        CalendarUtils.setStartOfDay(firstTime)
        CalendarUtils.setHour(firstTime, 20)

        return RepeatingRule(
            alarmType = AlarmManager.RTC,
            scheduleTime = firstTime.timeInMillis,
            intervalMillis = TimeUnit.DAYS.toMillis(1),
            ruleConfig = RuleConfig(TimeRank.H20)
        )
    }

    companion object {
        /**
         * Both values are day counts: early days get five rules, and offsets run below the end
         * value.
         */
        private const val BEGIN_ALL_RULES_DAY = 3
        private const val END_ALL_RULES_DAY = 14
    }
}
