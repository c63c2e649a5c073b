/*
 * Reads a list of product identifier strings from the JSON key products.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionProductsResponse(

    @SerializedName("products")
    val products: List<String>

) : BaseResponse() {

    /**
     * The label is SubscriptionProductsGetResponse, not the class name.
     */
    override fun toString(): String {
        return "SubscriptionProductsGetResponse(products=$products)"
    }

}
