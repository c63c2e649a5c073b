/*
 * Gson-mapped flow name with optional lists of paid category and purchase-type IDs.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class MoreFreeContentNewParams(
    @SerializedName("flowname")
    val flowName: String,
    @SerializedName("paidCategoryIds")
    val paidCategoryIds: List<Int>?,
    @SerializedName("paidPurchaseTypes")
    val paidPurchaseTypes: List<Int>?
)
