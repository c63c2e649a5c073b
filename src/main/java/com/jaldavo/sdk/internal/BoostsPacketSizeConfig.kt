/*
 * Gson-mapped config holding boost settings from the JSON key magnet.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.config.BoostExchangeData as BoostSettings

data class BoostsPacketSizeConfig(
    @SerializedName("magnet")
    val magnet: BoostSettings
)
