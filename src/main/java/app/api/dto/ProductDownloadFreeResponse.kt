/*
 * Gson model of a free download with its URL, expiry and size, extending BaseResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ProductDownloadFreeResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("expires")
    val expires: Long,
    @SerializedName("size")
    val size: Long
) : BaseResponse()
