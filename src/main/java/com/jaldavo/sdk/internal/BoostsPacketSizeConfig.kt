package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Gson fills magnet from the JSON field "magnet".
 */
internal data class BoostsPacketSizeConfig(
    @SerializedName("magnet")
    val magnet: BoostSettings
)
