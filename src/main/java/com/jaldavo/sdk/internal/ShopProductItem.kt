package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.entities.ShopPrice

internal class ShopProductItem(
    val product: Product,
    val pictures: List<PictureEntity>,
    val category: ThemeCategory?,
    val sale: SaleWithPrice?,
    private val shopPrice: ShopPrice?,
    val skuPrice: ProductPriceInfo?,
    val purchasedState: PurchaseInfo2?,
    val labels: List<ShopLabelEntity>?,
    val gifts: List<GiftEntity>,
    val customIcon: CustomCover?
)
