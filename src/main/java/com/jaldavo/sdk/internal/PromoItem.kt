/*
 * Holds one promo entry: id, type, image, and optional link or product and category targets.
 */
package com.jaldavo.sdk.internal

class PromoItem(
    val id: Long,
    val type: String,
    val link: String?,
    val imageUrl: String,
    val productId: Long?,
    val productCode: String?,
    val categoryId: Long?
) {

}
