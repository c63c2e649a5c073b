/*
 * Immutable record of five fields, one integer level entry with its sku, mapped by Gson from
 * same-named JSON keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class MoneyboxLevelItemConfig(
     @SerializedName("level") val level: Int,
     @SerializedName("sku") val sku: String,
     @SerializedName("checkpoint") val checkpoint: Int,
     @SerializedName("full") val full: Int,
     @SerializedName("multiplier") val multiplier: Int
) {

}
