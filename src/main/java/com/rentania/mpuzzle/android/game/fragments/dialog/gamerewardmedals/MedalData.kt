/*
 * Holds the values each kind of reward medal shows: an icon with a position range, one or two
 * icons with a points range, or a bare value range.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import java.io.File
import java.io.Serializable

/**
 * Sealed, so a when over its subclasses needs no else branch.
 */
sealed class MedalData : Serializable {
    class PositionMedalData(
        val icon: File,
        val positionStart: Int,
        val positionEnd: Int,
    ) : MedalData()

    class IconRangeMedalData(
        val icon: File,
        val pointsStart: Int,
        val pointsEnd: Int,
        val pointsRange: Int,
    ) : MedalData()

    class DualIconRangeMedalData(
        val icon: File,
        val pointsIcon: File,
        val pointsStart: Int,
        val pointsEnd: Int,
        val pointsRange: Int,
    ) : MedalData()

    class ValueRangeMedalData(
        val valueStart: Int,
        val valueEnd: Int,
        val valueRange: Int,
    ) : MedalData()
}
