/*
 * Shop card for a boost sold for money: it shows the sale badge and writes the item's price onto
 * the buy button on every bind.
 */
package app.dorvolio.card

import androidx.core.view.isVisible
import boosts.MoneyBoostItem
import app.magnets.DorvoLioCardBinding

class SaleShopCard (
    item: MoneyBoostItem,
    vb: DorvoLioCardBinding,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit
): BaseShopCard<MoneyBoostItem>(item, vb, onBuyClick, onCloseClick) {

    init {
        vb.badgeSale.isVisible = true
    }

    override fun initButton(item: MoneyBoostItem) {
        super.initButton(item)
        vb.priceBtn.text = item.price
    }
}
