/*
 * Gson model of a texture atlas JSON file: frame list and metadata.
 */
package atlas

import com.google.gson.annotations.SerializedName

class AtlasData {

    @SerializedName("frames")
    lateinit var frames: List<AtlasFrameEntry>

    @SerializedName("meta")
    lateinit var meta: AtlasMeta

}
