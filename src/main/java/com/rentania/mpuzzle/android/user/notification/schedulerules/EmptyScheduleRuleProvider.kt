/*
 * Provider that returns an empty, non-null list, so callers get no rules instead of null.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

class EmptyScheduleRuleProvider : ScheduleRuleProvider {
    override suspend fun rules(): List<ScheduleRule?>? = emptyList()
}
