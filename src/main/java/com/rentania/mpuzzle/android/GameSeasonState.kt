/*
 * Serializable season points: a fixed start value with an adjustable end and range.
 */
package com.rentania.mpuzzle.android

import java.io.Serializable

data class GameSeasonState(
    val pointsStart: Int,
    var pointsEnd: Int,
    var pointsRange: Int
) : Serializable
