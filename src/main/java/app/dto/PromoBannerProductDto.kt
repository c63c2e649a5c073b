/*
 * Product reference inside a promo banner, carrying both its numeric id and code.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PromoBannerProductDto(
        @SerializedName("id")
        val id: Long,
        @SerializedName("code")
        val code: String
)
