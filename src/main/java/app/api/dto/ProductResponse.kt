/*
 * Gson model of a product with its static server string and related list, extending BaseResponse.
 */
package app.api.dto

import app.dto.ProductDto
import com.google.gson.annotations.SerializedName

data class ProductResponse (
    @SerializedName("product")
    val product: ProductDto,
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("related_list")
    val relatedList: List<String>
) : BaseResponse()
