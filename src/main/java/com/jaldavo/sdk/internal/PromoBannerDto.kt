/*
 * Gson-mapped promo banner DTO in which SerializedName ties each JSON key to a property. Every
 * constructor parameter has a default, so the class can be built with no arguments. equals,
 * hashCode and toString are written by hand over all six properties and give data-class-like value
 * semantics.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PromoBannerDto(
    @SerializedName("id") val promoId: Long = 0,
    @SerializedName("type") val promoType: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("category") val promoBannerCategory: PromoBannerCategoryDto? = null,
    @SerializedName("product") val promoBannerProduct: PromoBannerProduct? = null,
) {
    /**
     * Equal only to another PromoBannerDto whose six properties all match. The nested category and
     * product are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBannerDto) return false

        if (promoId != other.promoId) return false
        if (promoType != other.promoType) return false
        if (link != other.link) return false
        if (imageUrl != other.imageUrl) return false
        if (promoBannerCategory != other.promoBannerCategory) return false
        if (promoBannerProduct != other.promoBannerProduct) return false

        return true
    }

    /**
     * Hashes the same six properties that equals compares, using the 31-multiplier scheme with
     * null counting as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = promoId.hashCode()
        result = 31 * result + promoType.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (promoBannerCategory?.hashCode() ?: 0)
        result = 31 * result + (promoBannerProduct?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels id and type print promoId and promoType, which follows the JSON keys instead
        // of the property names.
        return "PromoBannerDto(" +
            "id=$promoId," +
            " type=$promoType," +
            " link=$link," +
            " imageUrl=$imageUrl," +
            " promoBannerCategory=$promoBannerCategory," +
            " promoBannerProduct=$promoBannerProduct" +
            ")"
    }
}
