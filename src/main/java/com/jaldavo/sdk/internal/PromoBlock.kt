/*
 * A Gson-mapped promo block holding an id, a size and its banner list; toString labels it
 * PromoBlockDto.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class PromoBlock(
    @SerializedName("id")
    val id: Long,
    @SerializedName("size")
    val size: Int,
    @SerializedName("banners")
    val banners: List<PromoBannerDto>,
) {
    override fun toString(): String {
        return "PromoBlockDto(id=$id, size=$size, banners=$banners)"
    }
}
