/*
 * Gson-mapped cutouts settings: a host string, optional per-pattern configs for animal, floral,
 * mandala and radial, and a fallback read from the "default" key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.config.PatternCutoutsConfig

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
    val fallback: PatternCutoutsConfig?,
) {
    /**
     * Labels fallback as "default" to match its JSON key rather than the property name.
     */
    override fun toString(): String {
        return "CutoutsConfig(host=$host, animal=$animal, floral=$floral, mandala=$mandala, radial=$radial" +
            ", default=$fallback)"
    }
}
