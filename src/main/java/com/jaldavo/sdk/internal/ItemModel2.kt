/*
 * Holds a start value and four integer lists, which Gson reads and writes under the short JSON
 * keys given in each SerializedName annotation.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ItemModel2(
    @SerializedName("st") private val start: Long,
    @SerializedName("ph") private val phase: List<Int>,
    @SerializedName("px") private val positionX: List<Int>,
    @SerializedName("py") private val positionY: List<Int>,
    @SerializedName("dt") private val time: List<Int>,
)
