/*
 * Holds a magnet count; total equals it, and plus adds two holders' magnets.
 */
package com.rentania.mpuzzle.android.boosts.data

data class Boosts(val magnets: Int) {

    val total: Int
        get() = magnets

    operator fun plus(boosts: Boosts): Boosts {
        return Boosts(
            magnets + boosts.magnets
        )
    }
}
