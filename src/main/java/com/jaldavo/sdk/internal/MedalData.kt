/*
 * Serializable sealed set of medal progress payloads. Each case pairs start and end values, and
 * three of them add a range, with zero, one or two icon files. A when over MedalData must
 * therefore cover all four cases.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.Serializable

sealed class MedalData : Serializable {
    class ValueRangeProgress(
        val valueStart: Int,
        val valueEnd: Int,
        val valueRange: Int
    ) : MedalData()

    class IconPointsIconProgress(
        val icon: File,
        val pointsIcon: File,
        val pointsStart: Int,
        val pointsEnd: Int,
        val pointsRange: Int
    ) : MedalData()

    class IconPointsProgress(
        val icon: File,
        val pointsStart: Int,
        val pointsEnd: Int,
        val pointsRange: Int
    ) : MedalData()

    class IconPositionProgress(
        val icon: File,
        val positionStart: Int,
        val positionEnd: Int,
    ) : MedalData()
}
