/*
 * Gson model of a download URL with its expiry, size and two coin counts, extending BaseResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ProductDownloadCoinsResponse (
    @SerializedName("url")
    val url: String,
    @SerializedName("expires")
    val expires: Long,
    @SerializedName("size")
    val size: Long,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("coins_spent")
    val coinsSpent: Int
) : BaseResponse()
