/*
 * Server response with two optional lists of promo actions, extended and partner; either list may
 * be null.
 */
package app.promo

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

data class PromoActionsResponse(@SerializedName("extended_actions") val extendedActions: List<PromoExtendedAction>? = null,
                                @SerializedName("partner_actions") val partnerActions: List<PromoPartnerAction>? = null): BaseResponse()
