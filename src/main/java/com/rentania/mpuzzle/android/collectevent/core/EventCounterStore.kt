/*
 * Restates EventCounterStorage's members so skin and event counters can be loaded, saved and
 * cleared through this type.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface EventCounterStore : EventCounterStorage {
    override fun loadSkinCounter(): Int

    override fun loadEventCounter(): Int

    override fun saveSkinCounter(counter: Int)

    override fun saveEventCounter(counter: Int)

    override fun clear()
}
