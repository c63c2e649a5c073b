/*
 * Pairs a block id with its size; id stays reassignable after parsing.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionBlockDto(
    @SerializedName("id")
    var id: Long,

    @SerializedName("size")
    val size: Int
)
