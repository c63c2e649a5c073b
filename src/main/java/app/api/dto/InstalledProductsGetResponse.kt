/*
 * Gson-mapped response holding the product strings found under JSON "products".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class InstalledProductsGetResponse(
    @SerializedName("products")
    val products: List<String>
) : BaseResponse()
