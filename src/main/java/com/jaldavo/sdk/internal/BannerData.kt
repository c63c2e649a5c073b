package com.jaldavo.sdk.internal

/**
 * Banner with its image and an optional link, product or category target.
 */
class BannerData(
    val id: Long,
    val type: String,
    val link: String?,
    val imageUrl: String,
    val productId: Long?,
    val productCode: String?,
    val categoryId: Long?,
) {

    /**
     * Empty companion, declared so extension functions can be added on BannerData.Companion.
     */
    companion object
}
