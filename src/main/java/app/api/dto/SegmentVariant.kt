package app.api.dto

import com.google.gson.annotations.SerializedName

open class SegmentVariant {

    // Filled by Gson; not settable from code
    @SerializedName("segment_id")
    var segmentId: Long? = null
        private set

    /**
     * The no-arg constructor runs, so absent keys keep these empty defaults.
     */
    @SerializedName("name")
    var name: String = ""

    @SerializedName("variant")
    var variant: String = ""
}
