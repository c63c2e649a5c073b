/*
 * Describes one product as received in JSON, with each property bound by @SerializedName to a
 * snake_case key, and nested pictures and gradients parsed into their own DTO types in the same
 * Gson pass.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only categoryLabel and availableAt are declared nullable. createdAt and availableAt are read as
 * java.util.Date, so their JSON form must match the date handling of the Gson instance that parses
 * them.
 */
data class ProductDto(
	@SerializedName("id") val id: Int,
	@SerializedName("code") val code: String,
	@SerializedName("name") val name: String,
    @SerializedName("category_id") val categoryId: Int,
	@SerializedName("category_label") val categoryLabel: String?,
	@SerializedName("icon_big_url") val iconBigUrl: String,
	@SerializedName("purchase_type") val purchaseType: Int,
	@SerializedName("price") val price: Double,
	@SerializedName("coins") val coins: Int,
	@SerializedName("pictures_count") val picturesCount: Int,
	@SerializedName("weight") val weight: Int,
	@SerializedName("level") val level: Int,
	@SerializedName("has_descriptions") val hasDescriptions: Boolean,
	@SerializedName("type") val type: String,
	@SerializedName("hidden") val isHidden: Boolean,
	@SerializedName("quest") val quest: Boolean,
	@SerializedName("is_new") val isNew: Boolean,
	@SerializedName("created_at") val createdAt: Date,
	@SerializedName("available_at") val availableAt: Date?,
    @SerializedName("pictures") val pictures: List<PictureDto>,
    @SerializedName("label_ids") val labelIds: List<Long>,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("description") val description: String,
    @SerializedName("banner_url") val bannerUrl: String,
    @SerializedName("banner_gradient") val bannerGradient: GradientDto,
    @SerializedName("bg_gradient") val bgGradient: GradientDto,
    @SerializedName("sku") val sku: String,
) {
    /**
     * Lists all twenty-seven properties in declaration order, using the Kotlin name isHidden
     * rather than the hidden key; nested lists and gradients print through their own toString.
     */
    override fun toString(): String {
        return "ProductDto(id=$id, code=$code, name=$name, categoryId=$categoryId, categoryLabel=$categoryLabel, iconBigUrl=$iconBigUrl, purchaseType=$purchaseType, price=$price, coins=$coins, picturesCount=$picturesCount, weight=$weight, level=$level, hasDescriptions=$hasDescriptions, type=$type, isHidden=$isHidden, quest=$quest, isNew=$isNew, createdAt=$createdAt, availableAt=$availableAt, pictures=$pictures, labelIds=$labelIds, subtitle=$subtitle, description=$description, bannerUrl=$bannerUrl, bannerGradient=$bannerGradient, bgGradient=$bgGradient, sku=$sku)"
    }
}
