/*
 * Gson maps the JSON key magnet to a BoostExchangeData; no other boost is listed.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BoostsPacketSizeConfig(
    @SerializedName("magnet") val magnet: BoostExchangeData
)
