/*
 * A Gson-mapped rectangle: JSON keys x, y, w and h fill these floats, which stay zero when absent.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class RectBounds {
    @SerializedName("x")
    var posX: Float = 0.0f

    @SerializedName("y")
    var posY: Float = 0.0f

    @SerializedName("w")
    var width: Float = 0f

    @SerializedName("h")
    var height: Float = 0f
}
