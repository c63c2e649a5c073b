/*
 * Gson model of a reply that lists the OfferCode entries read from the JSON array "offer_codes".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ObdeVikResponse(@SerializedName("offer_codes") val offerCodes: List<OfferCode>) : BaseResponse()
