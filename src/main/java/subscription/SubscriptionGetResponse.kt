/*
 * Gson-mapped subscription status: an active flag, an end time, auto-renew as an integer, a type
 * string and a prior-subscription flag.
 */
package subscription

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Only subscription is var, so it can change after parsing.
 */
data class SubscriptionGetResponse(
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
