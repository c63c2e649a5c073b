/*
 * Abstracts a source of motivation texts: a count plus an index-based, suspending lookup.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

interface MotivationProvider {
    val motivationsAmount: Int
    suspend fun getMotivation(index: Int): String
}
