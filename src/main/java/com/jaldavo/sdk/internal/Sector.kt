/*
 * Gson-mapped rectangle given by its origin, width and height, tagged with an integer identifier;
 * every field is mutable.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class Sector(
    @SerializedName("originX")
    var originX: Int,
    @SerializedName("originY")
    var originY: Int,
    @SerializedName("width")
    var width: Int,
    @SerializedName("height")
    var height: Int,
    @SerializedName("identifier")
    var identifier: Int
)
