/*
 * Single-rule strategy, where rule() returns null when nothing should be scheduled.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

interface Rule {
    suspend fun rule(): ScheduleRule?
}
