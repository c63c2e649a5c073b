/*
 * Shop card for an ad-backed boost. It reuses the base binding, replaces the buy button's icon and
 * icon size with the ad ones, and shows the free badge.
 */
package app.dorvolio.card

import androidx.core.view.isVisible
import boosts.AdvertBoostItem
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.utils.getResDimenPixel
import androidx.appcompat.content.res.AppCompatResources
import app.magnets.DorvoLioCardBinding
import magnetsres.DimenRes

class AdShopCard(
    item: AdvertBoostItem,
    vb: DorvoLioCardBinding,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit
) : BaseShopCard<AdvertBoostItem>(item, vb, onBuyClick, onCloseClick) {

    /**
     * This runs after the base constructor has already bound the card, so the badge is set only
     * once and refresh never changes it.
     */
    init {
        vb.badgeFree.isVisible = true
    }

    override fun initButton(item: AdvertBoostItem) {
        super.initButton(item)
        with (vb.priceBtn) {
            // The card's context, not the button's
            icon = AppCompatResources.getDrawable(this@AdShopCard.context, DrawableResourceIds.difficulty_selection_ad)
            iconSize = getResDimenPixel(this@AdShopCard.context, DimenRes.magnets_shop_card_ad_icon_s)
        }
    }
}
