/*
 * Gson-mapped picture record holding an id, an optional pattern and a difficulty list, printed
 * under the label ImageState.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class ImageState2(
    @SerializedName("id") val pictureId: String,
    @SerializedName("pattern") val pattern: String?,
    @SerializedName("difficulties") val difficulties: List<Int>
) {
    override fun toString(): String =
        "ImageState(pictureId=$pictureId, pattern=$pattern, difficulties=$difficulties)"
}
