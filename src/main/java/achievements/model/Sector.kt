/*
 * Gson-mapped rectangle with an origin, a width, a height and an integer identifier, read from
 * JSON keys of the same names.
 */
package achievements.model

import com.google.gson.annotations.SerializedName

data class Sector(
        @SerializedName("originX") var originX: Int,
        @SerializedName("originY") val originY: Int,
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int,
        @SerializedName("identifier") var identifier: Int,
)
