/*
 * Stores the current regular and competitive events and their finish dates as a PreferenceStore
 * under the "events_prefs" name, implementing EventsStore. Event values are kept as strings: the
 * competitive event by its key and the regular event by its category id, with a null value written
 * as an empty string.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.events.EventsStore

class EventsPreferences(context: Context) : PreferenceStore(context, "events_prefs"), EventsStore {

    override fun setCurrentCompetitiveEvent(value: SpecialEventType?) {
        putString(CURRENT_COMPETITIVE_EVENT, value?.key() ?: "")
    }

    override fun getCurrentCompetitiveEvent(): SpecialEventType? {
        // Reads the stored key, defaulting to an empty string when none was written, and lets
        // SpecialEventType.fromKey map it back.
        return SpecialEventType.fromKey(load(CURRENT_COMPETITIVE_EVENT, ""))
    }

    override fun setRegularEventFinishDate(value: Long) {
        putLong(REGULAR_EVENT_FINISH_DATE, value)
    }

    override fun setCompetitiveEventFinishDate(value: Long) {
        putLong(COMPETITIVE_EVENT_FINISH_DATE, value)
    }

    override fun getCompetitiveEventFinishDate(): Long {
        // Returns 0 when no competitive finish date has been stored.
        return getLong(COMPETITIVE_EVENT_FINISH_DATE, 0L)
    }

    override fun setCurrentRegularEvent(value: ContentCategory?) {
        putString(CURRENT_REGULAR_EVENT, value?.getId() ?: "")
    }

    companion object {
        private const val COMPETITIVE_EVENT_FINISH_DATE = "competitive_event_finish_date"
        private const val REGULAR_EVENT_FINISH_DATE = "regular_event_finish_date"
        private const val CURRENT_COMPETITIVE_EVENT = "current_competitive_event"
        private const val CURRENT_REGULAR_EVENT = "current_regular_event"
    }

}
