/*
 * Gson-mapped response carrying the same five JSON fields as SubscriptionGetResponse, in a
 * separate type.
 */
package subscription

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Here too, only subscription is mutable after parsing.
 */
data class SubscriptionUpdateResponse(
        @SerializedName("is_user_subs")
        var subscription: Boolean,
        @SerializedName("end_time")
        val subscribeEndingTime: Long,
        @SerializedName("auto_renewing")
        val autoRenew: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("had_subscription")
        val hadSubscription: Boolean
) : BaseResponse()
