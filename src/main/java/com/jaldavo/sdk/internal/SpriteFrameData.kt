/*
 * Gson-mapped sprite frame with a filename and frame, spriteSourceSize and sourceSize geometry.
 * Reading a lateinit field before it is set throws. rotated and trimmed start as false, and only
 * rotated is exposed, through isRotated.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class SpriteFrameData {

    @SerializedName("filename")
    lateinit var filename: String

    @SerializedName("frame")
    lateinit var frame: RectBounds

    @SerializedName("spriteSourceSize")
    lateinit var spriteSourceSize: RectBounds

    @SerializedName("rotated") private var rotated: Boolean = false

    @SerializedName("sourceSize") lateinit var sourceSize: SpriteSize

    @SerializedName("trimmed") private var trimmed: Boolean = false

    val isRotated: Boolean
        get() {
            return rotated
        }

}
