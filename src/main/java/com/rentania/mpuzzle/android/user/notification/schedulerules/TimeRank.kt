/*
 * Daily time slots attached to a scheduled notification; NOTHING is used when the intent carries
 * none.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

enum class TimeRank {
    NOTHING, H10, H12, H16, H18, H20
}
