/*
 * Holds two integer settings that Gson reads from the JSON keys rotationOff and rotationOn.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RotationSettings(
    @SerializedName("rotationOff")
    val rotationOff: Int,
    @SerializedName("rotationOn")
    val rotationOn: Int
) {
    override fun toString(): String =
        "PointsByDifficulty(rotationOff=$rotationOff, rotationOn=$rotationOn)"
}
