/*
 * Gson-mapped status response holding a list of subscription product ids.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

public data class SubscriptionProductsResponse (
 @SerializedName("products")
 public var products: List<String>,
) : StatusResponse() {

 /**
  * Shows only products, not the inherited status fields.
  */
 override fun toString(): String {
  return "SubscriptionProductsGetResponse(products=$products)"
 }
}
