/*
 * Backs the event and skin counters with a Settings2 store named recipe_event_skin_prefs, created
 * lazily on the first getSettings call; the counter methods themselves come from
 * BaseEventCounterStorage.
 */
package com.rentania.mpuzzle.android.recipeevent

import android.content.Context
import com.rentania.mpuzzle.android.collectevent.core.BaseEventCounterStorage
import com.rentania.mpuzzle.android.constansts.Settings2

class EventCountersPrefs(context: Context) : BaseEventCounterStorage(), EventCounters
{
	private val prefs = lazy { createSkinPrefs(context) }

	override fun getSettings(): Settings2 = prefs.value

	private fun createSkinPrefs(context: Context): Settings2
	{
		return Settings2(context, "recipe_event_skin_prefs")
	}
}
