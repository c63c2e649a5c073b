/*
 * Gson-mapped product reply with a revision number, where static_server and products are both
 * nullable.
 */
package app.api.dto

import app.dto.ProductDto
import com.google.gson.annotations.SerializedName

data class ProductsResponse(
	@SerializedName("static_server") val staticServer: String?,
	@SerializedName("revision") val revision: Long,
	@SerializedName("products") val products: List<ProductDto>?
) : BaseResponse()
