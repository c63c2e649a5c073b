/*
 * Gson-mapped cutout catalogue: a host string plus one nullable PatternCutoutsConfig per pattern
 * category.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Each of the five category keys may be absent from the JSON, leaving that property null.
 */
data class CutoutsConfig(
    @SerializedName("host")
    val host: String,

    @SerializedName("animal")
    val animal: PatternCutoutsConfig?,

    @SerializedName("floral")
    val floral: PatternCutoutsConfig?,

    @SerializedName("mandala")
    val mandala: PatternCutoutsConfig?,

    @SerializedName("radial")
    val radial: PatternCutoutsConfig?,

    @SerializedName("default")
    val default: PatternCutoutsConfig?
)
