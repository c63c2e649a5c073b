/*
 * Holds the per-picture stats in JSON form: picture id, an optional pattern and the list of
 * difficulty values.
 */
package com.rentania.mpuzzle.android.user.stats

import com.google.gson.annotations.SerializedName

data class ImageState(
    @SerializedName("id")
    val pictureId: String,
    @SerializedName("pattern")
    val pattern: String?,
    @SerializedName("difficulties")
    val difficulties: List<Int>
)
