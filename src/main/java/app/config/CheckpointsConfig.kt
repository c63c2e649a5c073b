/*
 * Gson fills one checkpoint setting per pattern kind, using the JSON keys in the annotations.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Only circle is a var, so it can be replaced after parsing.
 */
data class CheckpointsConfig(
    @SerializedName("default")
    val default: PatternCheckpointsConfig,
    @SerializedName("radial")
    val radial: PatternCheckpointsConfig,
    @SerializedName("mandala")
    val mandala: PatternCheckpointsConfig,
    @SerializedName("floral")
    val floral: PatternCheckpointsConfig,
    @SerializedName("animal")
    val animal: PatternCheckpointsConfig,
    @SerializedName("circle")
    var circle: PatternCheckpointsConfig,
)
