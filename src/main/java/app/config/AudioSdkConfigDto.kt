/*
 * Holds one SDK's app key and placement, read from JSON by Gson.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AudioSdkConfigDto(
    @SerializedName("appKey")
    val appKey: String,

    @SerializedName("placement")
    val placement: String
)
