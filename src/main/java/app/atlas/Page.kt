/*
 * One atlas page, pairing a texture string with its item list.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("texture") val texture: String,
    @SerializedName("items") val items: List<Item>
)
