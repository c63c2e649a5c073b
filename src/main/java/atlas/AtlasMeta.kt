/*
 * Gson model of atlas metadata. Here image is the bitmap path, resolved relative to the loader's
 * root path.
 */
package atlas

import com.google.gson.annotations.SerializedName

class AtlasMeta {

    @SerializedName("format")
    lateinit var format: String

    @SerializedName("image")
    lateinit var image: String

    @SerializedName("size")
    lateinit var size: Dimensions

    /**
     * Stays 1 when the JSON omits the scale key.
     */
    @SerializedName("scale")
    var scale: Float = 1f

}
