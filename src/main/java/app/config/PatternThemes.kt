/*
 * Binds five named theme keys, each to its own CutoutsBySize table.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * All five fields are declared non-null, unlike the nullable entries nested below them.
 */
class PatternThemes(
    @SerializedName("default") val default: CutoutsBySize,
    @SerializedName("radial") val radial: CutoutsBySize,
    @SerializedName("floral") val floral: CutoutsBySize,
    @SerializedName("animal") val animal: CutoutsBySize,
    @SerializedName("mandala") val mandala: CutoutsBySize
)
