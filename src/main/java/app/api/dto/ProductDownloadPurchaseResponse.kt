/*
 * Same fields as the free download response, kept as a separate purchase type.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ProductDownloadPurchaseResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("expires")
    val expires: Long,
    @SerializedName("size")
    val size: Long
) : BaseResponse()
