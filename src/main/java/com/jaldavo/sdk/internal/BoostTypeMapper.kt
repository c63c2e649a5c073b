/*
 * Converts each BoostType to a fixed lowercase name and back. toSerializedName has no else branch,
 * so a new BoostType constant stops compilation there, while fromSerializedName has to have its
 * own case added by hand.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.boosts.BoostType

class BoostTypeMapper {

    fun toSerializedName(type: BoostType) =
        when (type) {
            BoostType.MAGNET -> BOOST_TYPE_MAGNET
            BoostType.FIREWORKS -> BOOST_TYPE_FIREWORKS
            BoostType.EDGES -> BOOST_TYPE_EDGES
            BoostType.GHOST -> BOOST_TYPE_GHOST
            BoostType.PREVIEW -> BOOST_TYPE_PREVIEW
        }

    fun fromSerializedName(type: String) =
        when (type) {
            BOOST_TYPE_MAGNET -> BoostType.MAGNET
            BOOST_TYPE_PREVIEW -> BoostType.PREVIEW
            BOOST_TYPE_FIREWORKS -> BoostType.FIREWORKS
            BOOST_TYPE_EDGES -> BoostType.EDGES
            BOOST_TYPE_GHOST -> BoostType.GHOST
            else -> throw RuntimeException("Unknown BoostType")
        }

    companion object {
        private const val BOOST_TYPE_MAGNET = "magnet"
        private const val BOOST_TYPE_PREVIEW = "preview"
        private const val BOOST_TYPE_FIREWORKS = "fireworks"
        private const val BOOST_TYPE_EDGES = "edges"
        private const val BOOST_TYPE_GHOST = "ghost"
    }
}
