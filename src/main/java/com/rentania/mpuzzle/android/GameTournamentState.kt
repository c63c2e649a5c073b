/*
 * Holds old and new tournament positions; only newPosition can be reassigned later.
 */
package com.rentania.mpuzzle.android

import java.io.Serializable

data class GameTournamentState(
    val needUI: Boolean,
    val oldPosition: Int,
    var newPosition: Int
) : Serializable
