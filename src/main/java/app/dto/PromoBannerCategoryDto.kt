/*
 * Gson-decoded category reference inside a promo banner, carrying only its id.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PromoBannerCategoryDto(
        @SerializedName("id")
        val id: Long
)
