/*
 * Shop card for a purchase product that always shows the sale badge and puts the item's price on
 * the price button.
 */
package com.jaldavo.sdk.internal

import android.view.View

internal class SaleItemCard(
    item: PurchaseProduct,
    vb: ShopCardBinding,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit
) : ShopItemCard<PurchaseProduct>(item, vb, onBuyClick, onCloseClick) {

    init {
        vb.badgeSale.visibility = View.VISIBLE
    }

    override fun bindPrice(item: PurchaseProduct) {
        super.bindPrice(item)
        // Set after the base call, so this text replaces any text the base class put on the
        // button.
        binding.priceButton.text = item.price
    }

}
