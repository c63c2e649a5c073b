/*
 * Gson model of a rewards result: the rewarded flag and the coin count.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RewardsAddResponse(
    @SerializedName("rewarded") val rewarded: Boolean,
    @SerializedName("coins") val coins: Int
): StatusResponse()
