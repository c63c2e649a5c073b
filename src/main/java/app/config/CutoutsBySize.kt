/*
 * Groups GridSizes entries under six numeric JSON keys, each read by Gson.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Each property takes its JSON key with an underscore prefix, because a Kotlin name cannot begin
 * with a digit.
 */
class CutoutsBySize(
    @SerializedName("35") val _35: GridSizes?,
    @SerializedName("70") val _70: GridSizes?,
    @SerializedName("140") val _140: GridSizes?,
    @SerializedName("280") val _280: GridSizes?,
    @SerializedName("630") val _630: GridSizes?,
    @SerializedName("1189") val _1189: GridSizes?
)
