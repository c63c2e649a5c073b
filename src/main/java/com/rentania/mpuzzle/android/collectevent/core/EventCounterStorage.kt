/*
 * Load, save and clear contract for the skin and event counters.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface EventCounterStorage {
    fun loadSkinCounter(): Int

    fun saveSkinCounter(counter: Int)

    fun loadEventCounter(): Int

    fun saveEventCounter(counter: Int)

    fun clear()

}
