/*
 * Gson model for a gift record, where each mutable property is filled from the snake_case JSON key
 * named in its annotation, such as product_code into productCode; updatedAt stays a raw string and
 * is not parsed into a date.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class GiftDto (
    @SerializedName("id")
    var id: Long,

    @SerializedName("product_code")
    var productCode: String,

    @SerializedName("status")
    var status: Int,

    @SerializedName("updated_at")
    var updatedAt: String,

    @SerializedName("url")
    var url: String,

    @SerializedName("hash")
    var hash: String,
    @SerializedName("is_completed")
    var isCompleted: Boolean
)
