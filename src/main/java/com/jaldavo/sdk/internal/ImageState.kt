/*
 * A Gson-mapped picture record where the JSON key "id" fills pictureId and the other keys map by
 * the same name.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class ImageState(
    @SerializedName("id")
    val pictureId: String,

    @SerializedName("pattern")
    val pattern: String,

    @SerializedName("difficulties")
    val difficulties: List<Int>
)
