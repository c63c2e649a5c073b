/*
 * Immutable record of one puzzle: ids, names, purchase type, coins, image URLs, and an optional
 * product id and code.
 */
package com.jaldavo.sdk.internal

internal data class SinglePuzzleEntity(
    val id: Long,
    val code: String,
    val name: String,
    val purchaseType: Int,
    val coins: Int,
    val previewUrl: String,
    val imageUrl: String,
    val productId: Long?,
    val productCode: String?,
) {
    companion object
}
