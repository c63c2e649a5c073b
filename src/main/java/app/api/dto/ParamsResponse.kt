/*
 * Extends SegmentVariant with a generic, nullable params payload read from JSON.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class ParamsResponse<T> : SegmentVariant() {

    @SerializedName("params")
    var params: T? = null
}
