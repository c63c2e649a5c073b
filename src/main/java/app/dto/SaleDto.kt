/*
 * Gson-mapped sale on one product, with its discount, a start_time to end_time window as Dates,
 * the SKU and coins.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SaleDto(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_code") val productCode: String,
    @SerializedName("discount") val discount: Int,
    @SerializedName("start_time") val start: Date,
    @SerializedName("end_time") val end: Date,
    @SerializedName("sku") val sku: String,
    @SerializedName("coins") val coins: Int,
)
