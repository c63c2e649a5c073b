/*
 * Network bandwidth classes; Gson writes the digit-led constants by their SerializedName, so _3G
 * becomes "3G", while WIFI keeps its name.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

enum class Bandwidth {
    WIFI,

    @SerializedName("2G")
    _2G,

    @SerializedName("3G")
    _3G,

    @SerializedName("4G")
    _4G,

    @SerializedName("5G")
    _5G
}
