/*
 * Holds a placement string per ad unit id in memory; setting an id again replaces it, and unknown
 * ids give null.
 */
package com.jaldavo.sdk.internal

class AdPlacementCache {
    private val adPlacements = mutableMapOf<String?, String?>()

    fun getPlacement(adUnitId: String?): String? {
        return adPlacements[adUnitId]
    }

    fun setPlacement(adUnitId: String, placement: String?) {
        adPlacements.put(adUnitId, placement)
    }
}
