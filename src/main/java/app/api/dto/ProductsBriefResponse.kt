/*
 * Gson-mapped product list with a nullable static_server string and, unlike ProductsResponse, no
 * revision.
 */
package app.api.dto

import app.dto.ProductDto
import com.google.gson.annotations.SerializedName

data class ProductsBriefResponse(
    @SerializedName("static_server") val staticServer: String?,
    @SerializedName("products") val products: List<ProductDto>
) : BaseResponse()
