/*
 * Wraps an optional ExtraPictureProduct under the key product, extending BaseResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ProductExtraResponse(
    @SerializedName("product")
    val product: ExtraPictureProduct?
) : BaseResponse()
