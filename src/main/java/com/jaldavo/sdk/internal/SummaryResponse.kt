/*
 * Gson model of a summary response: SerializedName maps each JSON key to a property, so the
 * featured_blocks key fills featured. Everything except revision is nullable, so absent sections
 * arrive as null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.CategoryDto
import app.dto.LabelDto

data class SummaryResponse (
		@SerializedName("revision")
		val revision: Long,
		@SerializedName("static_server")
		val staticServer: String?,
		@SerializedName("categories")
		val categories: List<CategoryDto>?,
		@SerializedName("products")
		val products: List<Product>?,
		@SerializedName("featured_popups")
		val featuredPopups: List<FeaturedPopupDto>?,
		@SerializedName("featured_blocks")
		val featured: List<FeaturedDto>?,
		@SerializedName("sales")
		val sales: List<SaleDto>?,
		@SerializedName("labels")
		val labels: List<LabelDto>?
) : StatusResponse()
