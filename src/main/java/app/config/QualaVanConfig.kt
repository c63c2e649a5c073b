/*
 * Gson-mapped table of offers keyed by the JSON object's keys; each entry holds an enabled flag, a
 * date range, sku, base plan and offer identifiers, a skin id, a text color and two analytics
 * names.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class QualaVanConfig(
    @SerializedName("offers") val offers: Map<String, OfferConfig>,
) {

    data class OfferConfig(
        @SerializedName("isEnabled") val isEnabled: Boolean,
        @SerializedName("type") val type: String,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("endDate") val endDate: String,
        @SerializedName("sku") val sku: String,
        @SerializedName("basePlanId") val basePlanId: String,
        @SerializedName("offerId") val offerId: String,
        @SerializedName("skinId") val skinId: Int,
        @SerializedName("textColor") val textColor: String,
        @SerializedName("popupAnalyticsName") val popupAnalyticsName: String,
        @SerializedName("subscriptionAnalyticsName") val subscriptionAnalyticsName: String,
    )

}
