/*
 * Holds one promo partner action read from JSON by Gson, with each property mapped from a
 * snake_case key.
 */
package app.promo

import com.google.gson.annotations.SerializedName

/**
 * Only completeCondition and actionId have no defaults, so Kotlin callers must pass them; progress
 * defaults to 0 and the other strings to null.
 */
data class PromoPartnerAction(
    @SerializedName("app_path") val appPath: String? = null,
    @SerializedName("start_condition") val startCondition: String? = null,
    @SerializedName("congratulation") val congratulation: String? = null,
    @SerializedName("partner_app") val partnerApp: String? = null,
    @SerializedName("app_icon") val appIcon: String? = null,
    @SerializedName("app") val app: String? = null,
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("complete_condition") val completeCondition: PromoCompleteCondition,
    @SerializedName("action_id") val actionId: String
)
