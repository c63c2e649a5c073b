/*
 * Gson-mapped ad setup with app credentials, rewarded, interstitial, native and banner unit ids,
 * high and mid tiers, refresh timeouts per format, Amazon bidding ids and an uplift setting.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names (uplift_rv maps to interstitialInsteadOfRewarded),
 * so renaming a property keeps its key. Gson fills objects without running this constructor, so a
 * non-null field missing from the JSON can still hold null.
 */
data class Unitset(
    @SerializedName("app_id") val appID: String?,
    @SerializedName("app_key") val appKey: String?,
    @SerializedName("rv_id") val rewarderUnitId: String,
    @SerializedName("rv_id_high") val rewarderUnitIdHigh: String,
    @SerializedName("rv_id_mid") val rewarderUnitIdMid: String?,
    @SerializedName("inter_id") val interstitialUnitId: String,
    @SerializedName("inter_id_high") val interstitialUnitIdHigh: String,
    @SerializedName("inter_id_mid") val interstitialUnitIdMid: String?,
    @SerializedName("native_id") val nativeUnitId: String,
    @SerializedName("banner_id") val bannerId: String?,
    @SerializedName("rv_refresh_timeout") val rewardRefreshTimeout: Long,
    @SerializedName("inter_refresh_timeout") val interRefreshTimeout: Long,
    @SerializedName("banner_refresh_timeout") val bannerRefreshTimeout: Long,
    @SerializedName("native_refresh_timeout") val nativeRefreshTimeout: Long,
    @SerializedName("amazon_publisher_app_id") val amazonPublisherAppId: String?,
    @SerializedName("mjp_amazon_aps_rv_bidding") val amazonPublisherRewardBidding: String?,
    @SerializedName("mjp_amazon_aps_inter_bidding") val amazonPublisherInterBidding: String?,
    @SerializedName("mjp_amazon_aps_banner_bidding") val amazonPublisherBannerBidding: String?,
    @SerializedName("uplift_rv") val interstitialInsteadOfRewarded: InterstitialInsteadOfRewardedConfig?
)
