/*
 * Groups four nested boost objects parsed from JSON: types, starting counts, coin prices and
 * packet sizes, each into its own class.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BoostsConfig(
    @SerializedName("numberTypes")
    val types: BoostsTypesConfig,
    @SerializedName("initialCount")
    val initialCount: BoostsInitialCountConfig,
    @SerializedName("pricesCoins")
    val pricesCoins: BoostsPricesCoinsConfig,
    @SerializedName("packetSize")
    val packetSize: BoostsPacketSizeConfig,
)
