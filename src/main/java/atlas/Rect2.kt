package atlas

import com.google.gson.annotations.SerializedName

/**
 * A frame rectangle in the atlas image, in pixels; a missing key leaves that value at 0.
 */
class Rect2 {

    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("y")
    var y: Float = 0f

    @SerializedName("w")
    var w: Float = 0f

    @SerializedName("h")
    var h: Float = 0f

}
