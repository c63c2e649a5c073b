/*
 * Gson-mapped achievement parameters; every property is nullable, so a key absent from the JSON
 * leaves it null.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values differ in type: rotate and feed parse as Int, while difficulty and coins
 * parse as String.
 */
data class AchievementParamsConfig (
    @SerializedName("boost")
    val boost: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("difficulty")
    val difficulty: String?,
    @SerializedName("rotate")
    val rotate: Int?,
    @SerializedName("cutout")
    val cutout: String?,
    @SerializedName("feed")
    val feed : Int?,
    @SerializedName("coins")
    val coins : String?,
    @SerializedName("pack")
    val pack : List<String>?,
    @SerializedName("subscriptionType")
    val subscriptionType: String?,
    @SerializedName("isFirstSolve")
    val isFirstSolve: Boolean?
)
