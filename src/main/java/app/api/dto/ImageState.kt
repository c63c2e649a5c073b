/*
 * Gson model whose JSON key "id" fills pictureId, alongside pattern and difficulties.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ImageState(
    @SerializedName("id") val pictureId: String,
    @SerializedName("pattern") val pattern: String,
    @SerializedName("difficulties") val difficulties: List<Int>
)
