/*
 * Banner data like ContentBanner, but naming product and category only by nullable ids or code.
 */
package com.rentania.mpuzzle.android.showcase

class ContentBannerIds(
        val id: Long,
        val type: String,
        val link: String?,
        val imageUrl: String,
        val productId: Long?,
        val productCode: String?,
        val categoryId: Long?
)
