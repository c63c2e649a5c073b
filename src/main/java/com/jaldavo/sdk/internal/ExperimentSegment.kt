/*
 * Gson model of an experiment segment. variant and segmentId have private setters, so other code
 * can only read them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

open class ExperimentSegment {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("variant")
    var variant: String = ""
        private set

    @SerializedName("segment_id")
    var segmentId: Long? = null
        private set
}
