/*
 * Backs the event counter store with a Settings2 file named collect_event_skin_prefs, handed to
 * BaseEventCounterStorage through the overridden getSettings.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2

class PrefsEventCounterStore(context: Context) : BaseEventCounterStorage(), EventCounterStore {

    private fun createSettings(context: Context): Settings2 {
        return Settings2(context, "collect_event_skin_prefs")
    }

    /**
     * Lazy, so Settings2 is created on the first getSettings call using the constructor's context.
     */
    private val prefs: Settings2 by lazy { createSettings(context) }

    override fun getSettings(): Settings2 = prefs
}
