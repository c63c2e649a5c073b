/*
 * Defines a suspending source of schedule rules, where both the list and its individual entries
 * may be null.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

interface ScheduleRuleProvider {
    suspend fun rules(): List<ScheduleRule?>?
}
