/*
 * Bundles everything a shop screen is built from into one immutable snapshot: blocks, featured
 * entries, two product lists, categories, ordering and gift flags, and installed codes.
 */
package com.jaldavo.sdk.internal

import app.db.entity.Featured

class ShopState(
    val shopBlocks: List<ShopBlock<ShopBlockData>>,
    val featureds: List<Featured>,
    val toppackProducts: List<StoreProduct>,
    val shopProducts: List<StoreProduct>,
    val categories: List<Category>,
    val toppackFirst: Boolean,
    val hasGifts: Boolean,
    val installedCodes: Set<String>,
)
