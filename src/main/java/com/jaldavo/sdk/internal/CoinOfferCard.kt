/*
 * Shop card for a PricedAmount that keeps the base card binding and then shows the price on its
 * button with a small coin icon whose size and padding come from dimension resources.
 */
package com.jaldavo.sdk.internal

internal class CoinOfferCard(
    item: PricedAmount,
    vb: ShopCardBinding,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit
) : ShopItemCard<PricedAmount>(item, vb, onBuyClick, onCloseClick) {
    
    override fun bindItem(item: PricedAmount) {
        super.bindItem(item)

        binding.priceButton.text = item.price
        binding.priceButton.icon = load(context, R.drawable.coin_border_small_selector)
        binding.priceButton.iconSize = dimension(context, R.dimen.magnets_shop_card_coin_icon_s)
        binding.priceButton.iconPadding = dimension(context, R.dimen.magnets_shop_card_coin_icon_p)
    }
}
