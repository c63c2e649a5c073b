/*
 * Implements counter storage on top of a Settings2 supplied by subclasses, keeping the skin and
 * event counters under two fixed keys that default to zero.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.rentania.mpuzzle.android.constansts.Settings2

abstract class BaseEventCounterStorage: EventCounterStorage {

    override fun loadSkinCounter(): Int = getSettings().load(KEY_SKIN_COUNTER, 0)

    override fun saveSkinCounter(counter: Int) = getSettings().commit(KEY_SKIN_COUNTER, counter)

    override fun loadEventCounter(): Int = getSettings().load(KEY_EVENT_COUNTER, 0)

    override fun saveEventCounter(counter: Int) = getSettings().commit(KEY_EVENT_COUNTER, counter)

    override fun clear() {
        getSettings().clearSync()
    }

    /**
     * Called anew by every load, save and clear; nothing here caches the result.
     */
    protected abstract fun getSettings(): Settings2

    companion object {
        private const val KEY_SKIN_COUNTER = "skin_counter"
        private const val KEY_EVENT_COUNTER = "event_counter"
    }
}
