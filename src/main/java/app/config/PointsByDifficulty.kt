/*
 * Holds two integer point values, one per rotation setting.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the "rotationOff" and "rotationOn" keys.
 */
data class PointsByDifficulty(
    @SerializedName("rotationOff") val rotationOff: Int,
    @SerializedName("rotationOn") val rotationOn: Int
)
