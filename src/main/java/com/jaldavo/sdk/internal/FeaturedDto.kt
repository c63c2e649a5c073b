/*
 * Gson model of one featured entry; @SerializedName fixes each JSON key, so Kotlin properties can
 * be renamed without changing the wire format, and only category and product are declared
 * nullable.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.FeaturedCategoryDto

data class FeaturedDto(
  @SerializedName("target") val target: ItemSource2,
  @SerializedName("id") val id: Int,
  @SerializedName("type") val type: String,
  @SerializedName("link") val link: String,
  @SerializedName("weight") val weight: Int,
  @SerializedName("created_at") val createdAt: String,
  @SerializedName("image_url") val imageUrl: String,
  @SerializedName("category") val category: FeaturedCategoryDto?,
  @SerializedName("product") val product: FeaturedProductDto?,
)
