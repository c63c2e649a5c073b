/*
 * Stores integer bounds for two quantities, size and gap.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Each quantity has a min and a max; nothing here checks that min does not exceed max.
 */
class SizeGapRange(
    @SerializedName("sizeMin") val sizeMin: Int,
    @SerializedName("sizeMax") val sizeMax: Int,
    @SerializedName("gapMin") val gapMin: Int,
    @SerializedName("gapMax") val gapMax: Int
)
