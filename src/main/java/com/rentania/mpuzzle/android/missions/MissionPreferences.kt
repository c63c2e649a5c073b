/*
 * Persisted mission settings: last bonus priority, daily creation time, shown flag.
 */
package com.rentania.mpuzzle.android.missions

interface MissionPreferences {
    var lastBonusPriority: Int
    var lastDailyCreationTime: Long
    var isMissionsShown: Boolean
}
