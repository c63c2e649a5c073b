/*
 * Serializable product and coin counts that Gson maps from "products" and "coins".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PrizeForDoneRecipe(
    @SerializedName("products")
    val products: Int,
    @SerializedName("coins")
    val coins: Int
) : Serializable {
}
