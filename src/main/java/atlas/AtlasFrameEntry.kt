/*
 * Gson model of one sprite in an atlas: its name, its rectangle in the atlas image, its rotation
 * and trim flags, and its size before trimming.
 */
package atlas

import com.google.gson.annotations.SerializedName

class AtlasFrameEntry {

    @SerializedName("filename")
    lateinit var filename: String

    @SerializedName("frame")
    lateinit var frame: Rect2

    /**
     * Keeps false when the key is missing, because Gson leaves initializer defaults in place.
     */
    @SerializedName("rotated")
    var rotated: Boolean = false

    @SerializedName("sourceSize")
    lateinit var sourceSize: Dimensions

    @SerializedName("spriteSourceSize")
    lateinit var spriteSourceSize: Rect2

    @SerializedName("trimmed")
    var trimmed: Boolean = false
}
