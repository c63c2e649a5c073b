/*
 * Maps four grid-dimension keys to optional SizeGapRange values.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Keys such as "2x2" are renamed to _2x2 properties, since neither digits nor leading "x" forms
 * are valid names.
 */
class GridSizes(
    @SerializedName("1x1") val _1x1: SizeGapRange?,
    @SerializedName("2x2") val _2x2: SizeGapRange?,
    @SerializedName("3x3") val _3x3: SizeGapRange?,
    @SerializedName("4x4") val _4x4: SizeGapRange?
)
