/*
 * Maps a Gson response with state, HTML content, template version, retry delay and a
 * subscription-offer flag. Every field is nullable with a null default, so keys missing from the
 * JSON stay null.
 */
package com.jaldavo.sdk.internal

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

internal data class YearReviewDto(
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("html")
    val html: String? = null,
    @SerializedName("template_version")
    val templateVersion: String? = null,
    @SerializedName("retry_after")
    val retryAfter: Long? = null,
    @SerializedName("disable_subscription_offer")
    val disableSubscriptionOffer: Boolean? = null
): BaseResponse()
