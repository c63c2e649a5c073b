/*
 * Persists the current competitive and regular events and their finish dates in the "events_prefs"
 * settings, storing each event by its string id.
 */
package com.rentania.mpuzzle.android.events

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2

class EventsPrefs(context: Context) : Settings2(context, "events_prefs"), EventsStore {

    override fun getCompetitiveEventFinishDate(): Long {
        // 0L is returned when nothing is saved, which the manager's delay check treats as no
        // finish recorded.
        return load(KEY_CEVENT_FINISH_DATE, 0L)
    }

    override fun setCompetitiveEventFinishDate(date: Long) {
        save(KEY_CEVENT_FINISH_DATE, date)
    }

    override var currentCompetitiveEvent: CompetitiveEventType?
        get() {
            val id = load(KEY_CURRENT_CEVENT, "")
            return CompetitiveEventType.getById(id)
        }
        set(event) {
            // Clearing the event saves an empty id in place of removing the key.
            save(KEY_CURRENT_CEVENT, event?.id ?: "")
        }

    override fun getCurrentRegularEvent(): RegularEvent? {
        val id = load(KEY_CURRENT_REVENT, "")
        // An empty or unknown id matches no RegularEvent, so this returns null.
        return RegularEvent.getById(id)
    }

    override fun setCurrentRegularEvent(event: RegularEvent?) {
        save(KEY_CURRENT_REVENT, event?.id ?: "")
    }

    override var regularEventFinishDate: Long
        get() = load(KEY_REVENT_FINISH_DATE, 0L)
        set(value) = save(KEY_REVENT_FINISH_DATE, value)

    companion object {
        private const val KEY_CURRENT_CEVENT = "current_competitive_event"
        private const val KEY_CURRENT_REVENT = "current_regular_event"

        private const val KEY_CEVENT_FINISH_DATE = "competitive_event_finish_date"
        private const val KEY_REVENT_FINISH_DATE = "regular_event_finish_date"
    }
}
