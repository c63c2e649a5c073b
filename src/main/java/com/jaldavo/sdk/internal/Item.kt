/*
 * Gson model with an id, source and destination coordinates, width, height, an edge flag and a
 * neighbors array.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * neighbors is an IntArray, so the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class Item(
    @SerializedName("id")
    val id: Int,
    @SerializedName("srcX")
    val srcX: Int,

    @SerializedName("srcY")
    val srcY: Int,

    @SerializedName("dstX")
    val dstX: Int,

    @SerializedName("dstY")
    val dstY: Int,

    @SerializedName("w")
    val w: Int,

    @SerializedName("h")
    val h: Int,

    @SerializedName("edge")
    val edge: Boolean,

    @SerializedName("neighbors")
    val neighbors: IntArray
)
