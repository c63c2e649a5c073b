/*
 * Gson-mapped promo block holding an id, a size and banner DTOs.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PromoBlockDto(
    @SerializedName("id") val id: Long,
    @SerializedName("size") val size: Int,
    @SerializedName("banners") val banners: List<PromoBannerDto>
)
