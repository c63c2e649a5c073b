package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Each cutout set is nullable, so absent keys stay null; JSON key default fills fallback.
 */
data class CutoutsConfig(
    @SerializedName("host")
    val host: String,
    @SerializedName("animal")
    val animal: CutoutSet?,
    @SerializedName("floral")
    val floral: CutoutSet?,
    @SerializedName("mandala")
    val mandala: CutoutSet?,
    @SerializedName("radial")
    val radial: CutoutSet?,
    @SerializedName("default")
    val fallback: CutoutSet?,
) {
    /**
     * Prints fallback under its JSON name, default.
     */
    override fun toString(): String {
        return "CutoutsConfig(host=$host, animal=$animal, floral=$floral, mandala=$mandala, radial=$radial" +
            ", default=$fallback)"
    }
}
