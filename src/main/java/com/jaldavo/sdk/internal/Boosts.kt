/*
 * Holds a magnet count; plus returns a new Boosts with summed counts.
 */
package com.jaldavo.sdk.internal

data class Boosts(
    val magnets: Int
) {

    operator fun plus(boosts: Boosts): Boosts = Boosts(
        magnets = magnets + boosts.magnets
    )
}
