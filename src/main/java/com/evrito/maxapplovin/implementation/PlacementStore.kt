/*
 * Maps ad unit ids to optional placement names, held in memory.
 */
package com.evrito.maxapplovin.implementation

class PlacementStore {
    private val placements: MutableMap<String, String?> = mutableMapOf()

    fun put(adUnitId: String, placement: String?) {
        placements[adUnitId] = placement
    }

    /**
     * Returns null for a null id, an unknown id, or an id stored with a null placement.
     */
    operator fun get(adUnitId: String?): String? = placements[adUnitId]

    fun remove(adUnitId: String) {
        placements.remove(adUnitId)
    }

    fun clear() = placements.clear()
}
