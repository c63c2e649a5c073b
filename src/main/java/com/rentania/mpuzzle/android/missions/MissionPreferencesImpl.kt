/*
 * Stores mission preferences with the Settings2 load and save helpers under the missions_prefs
 * name, each property reading and writing its own key.
 */
package com.rentania.mpuzzle.android.missions

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2

class MissionPreferencesImpl(context: Context)
    : Settings2(
    context,
    MISSIONS
), MissionPreferences {
    /**
     * Values never saved read as 0, 0L and false.
     */
    override var lastBonusPriority: Int
        get() = load(LAST_BONUS_PRIORITY, 0)
        set(value) {
            save(LAST_BONUS_PRIORITY, value)
        }
    override var lastDailyCreationTime: Long
        get() = load(LAST_DAILY_CREATION_TIME, 0L)
        set(value) {
            save(LAST_DAILY_CREATION_TIME, value)
        }
    override var isMissionsShown: Boolean
        get() = load(IS_MISSIONS_SHOWN, false)
        set(value) {
            save(IS_MISSIONS_SHOWN, value)
        }

    /**
     * Changing a key string makes earlier stored values unreachable, so they read back as
     * defaults.
     */
    companion object {
        private const val MISSIONS = "missions_prefs"
        private const val LAST_BONUS_PRIORITY = "last_bonus_priority"
        private const val LAST_DAILY_CREATION_TIME = "last_daily_creation_time"
        private const val IS_MISSIONS_SHOWN = "is_missions_shown"
    }
}
