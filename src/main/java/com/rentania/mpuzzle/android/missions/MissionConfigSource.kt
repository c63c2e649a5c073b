/*
 * Abstraction over where the missions configuration text comes from.
 */
package com.rentania.mpuzzle.android.missions

interface MissionConfigSource {
    val config: String
}
