/*
 * Groups banner data with an optional product and category, either of which may be null.
 */
package com.jaldavo.sdk.internal

import app.db.entity.Category

internal data class PromoBannerFullEntity(
    val bannerEntity: BannerData,
    val product: ShopProductItem?,
    val category: Category?,
)
