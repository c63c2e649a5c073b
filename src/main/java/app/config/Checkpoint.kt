/*
 * Gson maps a checkpoint's points and rewards, and the JSON key packs fills the packets field.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * The default of 1000 applies only when Kotlin code builds the object; Gson has no no-arg
 * constructor here, so a missing key leaves the field at 0.
 */
data class Checkpoint(
    @SerializedName("points")
    val points: Int,
    @SerializedName("packs")
    val packets: Int,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("coinsIfUserHaveAllPacks")
    val coinsIfUserHaveAllPacks: Int = 1000
)
