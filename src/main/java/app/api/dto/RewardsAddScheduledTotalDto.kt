/*
 * Pairs the coin and magnet counts read from the JSON coins and magnets keys.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RewardsAddScheduledTotalDto(
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("magnets")
    val magnets: Int
)
