/*
 * One piece entry on an atlas page, read by Gson from same-named keys: integer source and
 * destination positions, size, an edge flag and a neighbors array.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id") val id: Int,
    @SerializedName("srcX") val srcX: Int,
    @SerializedName("srcY") val srcY: Int,
    @SerializedName("dstX") val dstX: Int,
    @SerializedName("dstY") val dstY: Int,
    @SerializedName("w") val w: Int,
    @SerializedName("h") val h: Int,
    @SerializedName("edge") val edge: Boolean,
    @SerializedName("neighbors") val neighbors: IntArray
)
