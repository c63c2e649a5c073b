/*
 * Holds one Gson-mapped PatternCheckpointsConfig per JSON key. Only circle is a var and can be
 * replaced after parsing.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CheckpointsConfig(
    @SerializedName("default") val default: PatternCheckpointsConfig,
    @SerializedName("radial") val radial: PatternCheckpointsConfig,
    @SerializedName("mandala") val mandala: PatternCheckpointsConfig,
    @SerializedName("floral") val floral: PatternCheckpointsConfig,
    @SerializedName("animal") val animal: PatternCheckpointsConfig,
    @SerializedName("circle") var circle: PatternCheckpointsConfig
)
