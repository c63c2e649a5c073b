package com.rentania.mpuzzle.android.recipeevent

import com.rentania.mpuzzle.android.collectevent.core.EventCounterStorage

/**
 * Interface for storing the event and skin counters
 */
interface EventCounters : EventCounterStorage
{
	override fun loadEventCounter(): Int

	override fun saveEventCounter(count: Int)

	override fun loadSkinCounter(): Int

	override fun saveSkinCounter(count: Int)

	override fun clear()
}
