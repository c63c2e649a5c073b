/*
 * Gson-mapped banner category holding only a Long id that defaults to 0. equals, hashCode and
 * toString depend on that id alone, so two instances with equal ids compare equal.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PromoBannerCategoryDto {
    @SerializedName("id")
    val id: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PromoBannerCategoryDto)
            return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "PromoBannerCategoryDto(id=$id)"
    }
}
