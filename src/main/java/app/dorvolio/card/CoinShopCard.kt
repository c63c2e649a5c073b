/*
 * Shop card for a boost bought with coins. On top of the base button state, it writes the item's
 * price as the button text and adds a coin icon with its own size and padding.
 */
package app.dorvolio.card

import boosts.CoinsBoostItem
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.utils.getResDimenPixel
import androidx.appcompat.content.res.AppCompatResources
import app.magnets.DorvoLioCardBinding
import magnetsres.DimenRes

class CoinShopCard(
    item: CoinsBoostItem,
    vb: DorvoLioCardBinding,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit
) : BaseShopCard<CoinsBoostItem>(item, vb, onBuyClick, onCloseClick) {

    /**
     * This is called from the base constructor and from refresh, so the price and icon are set
     * again each time the card is rebound.
     */
    override fun initButton(item: CoinsBoostItem) {
        super.initButton(item)
        with (vb.priceBtn) {
            // The card's context, not the button's
            text = item.price
            icon = AppCompatResources.getDrawable(this@CoinShopCard.context, DrawableResourceIds.coin_border_small_selector)
            iconSize = getResDimenPixel(this@CoinShopCard.context, DimenRes.magnets_shop_card_coin_icon_s)
            iconPadding = getResDimenPixel(this@CoinShopCard.context, DimenRes.magnets_shop_card_coin_icon_p)
        }
    }
}
