/*
 * Holds ad settings that Gson reads from the config object, with each field mapped to its JSON key
 * by SerializedName.
 */
package com.evrito.mopub.sdk.configuration.units

import com.google.gson.annotations.SerializedName

data class Configuration(
        @SerializedName("rv_id")
        val rewarderUnitId: String,
        @SerializedName("inter_id")
        val interstitialUnitId: String,
        @SerializedName("rv_lifetime")
        val rewardLifetime: Long,
        @SerializedName("inter_lifetime")
        val interLifetime: Long,
        @SerializedName("native_refresh_rate")
        val nativeBannerRefreshTimeout: Int,
        @SerializedName("banner_unit_request_timeout")
        val bannerSetRefreshTimeout: Int,
        @SerializedName("custom_networks")
        val customNetworks: List<BiddingItem>?,
        @SerializedName("bidding_networks")
        val biddingNetworks: List<BiddingItem>?
)
