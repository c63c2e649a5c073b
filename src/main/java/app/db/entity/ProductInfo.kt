/*
 * Immutable product record: identity and category, pricing (purchase type, price, coins), picture
 * count, weight and level, visibility and novelty flags, a required creation date and an optional
 * availability date, plus optional subtitle, description, banner, gradient colors and SKU.
 */
package app.db.entity

import java.util.Date

class ProductInfo(
    val id: Int,
    val code: String,
    val name: String,
    val categoryId: Int,
    val categoryLabel: String?,
    val iconBigUrl: String,
    val purchaseType: Int,
    val price: Double,
    val coins: Int,
    val picturesCount: Int,
    val weight: Int,
    val level: Int,
    val hasDescriptions: Boolean,
    val type: String,
    val isHidden: Boolean,
    val quest: Boolean,
    val isNew: Boolean,
    val createdAt: Date,
    val availableAt: Date?,
    val subtitle: String?,
    val description: String?,
    val bannerUrl: String?,
    val bannerGradientColor1: String?,
    val bannerGradientColor2: String?,
    val bgGradientColor1: String?,
    val bgGradientColor2: String?,
    val sku: String?,
) {
    companion object
}
