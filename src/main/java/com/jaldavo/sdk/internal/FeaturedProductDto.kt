/*
 * Gson model of a featured product with its numeric id and code.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class FeaturedProductDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("code")
    val code: String
)
