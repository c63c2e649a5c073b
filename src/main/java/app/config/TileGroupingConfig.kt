/*
 * Pairs a grouping percentage and a post-installation delay with per-theme cutout tables.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * The delay field is a Long holding seconds, and grouping nests PatternThemes.
 */
class TileGroupingConfig(
    @SerializedName("groupingPercent") val groupingPercent: Int,
    @SerializedName("grouping") val grouping: PatternThemes,
    @SerializedName("activeAfterInstallationInSeconds") val activeAfterInstallationInSeconds: Long
)
