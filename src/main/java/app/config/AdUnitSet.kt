/*
 * Holds one set of ad unit settings read from JSON, with each property bound to a JSON key by its
 * @SerializedName annotation rather than by its Kotlin name. The nullable properties accept a
 * missing or null value. The four refresh timeouts are plain Long numbers whose unit is not fixed
 * here. The nested uplift_rv object is parsed into its own config type.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy use every constructor property, so two sets
 * that differ only in bannerId are unequal.
 */
data class AdUnitSet(
    @SerializedName("app_id")
    val appID: String?,

    @SerializedName("app_key")
    val appKey: String?,

    @SerializedName("rv_id")
    val rewarderUnitId: String,

    @SerializedName("rv_id_high")
    val rewarderUnitIdHigh: String,

    @SerializedName("inter_id")
    val interstitialUnitId: String,

    @SerializedName("inter_id_high")
    val interstitialUnitIdHigh: String,

    @SerializedName("native_id")
    val nativeUnitId: String,

    @SerializedName("banner_id")
    val bannerId: String?,

    @SerializedName("rv_refresh_timeout")
    val rewardRefreshTimeout: Long,
    @SerializedName("inter_refresh_timeout")
    val interRefreshTimeout: Long,
    @SerializedName("banner_refresh_timeout")
    val bannerRefreshTimeout: Long,
    @SerializedName("native_refresh_timeout")
    val nativeRefreshTimeout: Long,

    @SerializedName("amazon_publisher_app_id")
    val amazonPublisherAppId: String?,
    @SerializedName("mjp_amazon_aps_rv_bidding")
    val amazonPublisherRewardBidding: String?,
    @SerializedName("mjp_amazon_aps_inter_bidding")
    val amazonPublisherInterBidding: String?,
    @SerializedName("mjp_amazon_aps_banner_bidding")
    val amazonPublisherBannerBidding: String?,

    @SerializedName("uplift_rv")
    val interstitialInsteadOfRewarded: InterstitialInsteadOfRewardedConfig?
) {
    /**
     * Replaces the generated text with one labelled "Unitset" that prints every property in
     * declaration order.
     */
    override fun toString(): String =
        "Unitset(appID=$appID, appKey=$appKey, rewarderUnitId=$rewarderUnitId" +
            ", rewarderUnitIdHigh=$rewarderUnitIdHigh, interstitialUnitId=$interstitialUnitId" +
            ", interstitialUnitIdHigh=$interstitialUnitIdHigh, nativeUnitId=$nativeUnitId" +
            ", bannerId=$bannerId, rewardRefreshTimeout=$rewardRefreshTimeout, interRefreshTimeout=" +
            "$interRefreshTimeout, bannerRefreshTimeout=$bannerRefreshTimeout, nativeRefreshTimeout=" +
            "$nativeRefreshTimeout, amazonPublisherAppId=$amazonPublisherAppId" +
            ", amazonPublisherRewardBidding=$amazonPublisherRewardBidding, amazonPublisherInterBidding=" +
            "$amazonPublisherInterBidding, amazonPublisherBannerBidding=$amazonPublisherBannerBidding" +
            ", interstitialInsteadOfRewarded=$interstitialInsteadOfRewarded)"
}
