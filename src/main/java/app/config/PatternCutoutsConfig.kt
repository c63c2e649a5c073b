/*
 * Holds an optional CutoutConfig for each of seven numeric JSON keys.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Unlike CutoutsBySize, this set also includes key "12", and properties take a "d" prefix.
 */
data class PatternCutoutsConfig(
    @SerializedName("12") val d12: CutoutConfig?,
    @SerializedName("35") val d35: CutoutConfig?,
    @SerializedName("70") val d70: CutoutConfig?,
    @SerializedName("140") val d140: CutoutConfig?,
    @SerializedName("280") val d280: CutoutConfig?,
    @SerializedName("630") val d630: CutoutConfig?,
    @SerializedName("1189") val d1189: CutoutConfig?
)
