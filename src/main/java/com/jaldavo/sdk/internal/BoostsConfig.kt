/*
 * Gson-mapped boost settings: JSON key numberTypes fills types, and initialCount is private, so
 * only this class can read it.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class BoostsConfig(
    @SerializedName("numberTypes") val types: BoostsTypesConfig,
    @SerializedName("initialCount") private val initialCount: BoostsInitialCountConfig,
    @SerializedName("pricesCoins") val pricesCoins: BoostsPricesCoinsConfig,
    @SerializedName("packetSize") val packetSize: BoostsPacketSizeConfig
)
