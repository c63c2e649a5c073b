/*
 * Bundles a shop product with its pictures, optional category, sale, prices, purchase state,
 * labels, gifts and custom cover as one item.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.entities.ShopPrice
import app.puzzle.model.SkuPriceInfo
import app.db.entity.Category

internal class ShopProductItem(
    val product: Product,
    val pictures: List<PictureEntity>,
    val category: Category?,
    val sale: SaleWithPrice?,
    private val shopPrice: ShopPrice?,
    val skuPrice: SkuPriceInfo?,
    val purchasedState: PurchaseInfo2?,
    val labels: List<ShopLabelEntity>?,
    val gifts: List<GiftEntity>,
    val customIcon: CustomCover?
)
