/*
 * Read-only model of one featured entry: link, image, texts, type and weight, plus optional
 * category, product and in-app identifiers.
 */
package com.jaldavo.sdk.internal

class FeaturedItem(
    val featuredId: Int,
    val link: String,
    val createdAt: String,
    val imageUrl: String,
    val type: String,
    val weight: Int,
    val text: String,
    val title: String,
    val buttonText: String,
    val game: String,
    val categoryId: Int?,
    val productId: Long?,
    val productCode: String?,
    val inAppId: String?
) {
    companion object {
    }
}
