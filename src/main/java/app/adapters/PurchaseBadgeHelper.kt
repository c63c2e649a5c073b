/*
 * Sets the visibility and content of showcase item badges and labels on views passed in by the
 * caller. updatePurchaseBadge shows the VIP, free and coins badges whose flags are set on the
 * purchase type, unless a corner label takes their place. updateTextLabels rebuilds a row of
 * colored text labels, and updateLabelCorner shows or hides the single corner label.
 */
package app.adapters

import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.ui.binding3.PuzzleItemLabelCornerBinding
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.showcase.LabelDrawType
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel
import com.rentania.utils.AppContext

object PurchaseBadgeHelper {

    fun updatePurchaseBadge(
        badgeVip: View,
        badgeFree: View,
        badgeCoins: RoundedBgColoredTextLabel,
        purchaseType: PurchaseType,
        coins: Int,
        isMoreFreeContentTest: Boolean,
        hasLabelCorner: Boolean
    ) {
        // A corner label suppresses every purchase badge, whatever the purchase type.
        if (hasLabelCorner) {
            hideAllPurchaseBadges(badgeVip, badgeFree, badgeCoins)
            return
        }

        badgeVip.visibility = if (purchaseType.isSubscription) VISIBLE else GONE
        // Under the more-free-content test the free badge stays hidden even for free items.
        badgeFree.visibility = if (isMoreFreeContentTest) GONE else
            if (purchaseType.isFree) VISIBLE else GONE
        badgeCoins.visibility = if (purchaseType.isCoins) VISIBLE else GONE

        // Coin text and icon are set only when the badge shows; for example, coins 150 displays
        // "150".
        if (purchaseType.isCoins) {
            badgeCoins.apply {
                setTextParams(
                    text = coins.toString(),
                    textColor = AppContext.getInstance().getColor(ColorResourceIds.package_item_badge_coins_text)
                )
                setIcon(DrawableResourceIds.ic_showcase_badge_coins)
            }
        }
    }

    fun hideAllPurchaseBadges(
        badgeVip: View,
        badgeFree: View,
        badgeCoins: RoundedBgColoredTextLabel
    ) {
        badgeVip.visibility = GONE
        badgeFree.visibility = GONE
        badgeCoins.visibility = GONE
    }

    fun updateTextLabels(container: ViewGroup, labels: List<ShowcaseLabel>) {
        // Clearing first keeps repeated calls from stacking labels; only DEFAULT draw-type labels
        // become views, and Color.parseColor throws IllegalArgumentException on an unparsable
        // color string.
        container.removeAllViews()

        labels
            .filter { it.drawTypeValue == LabelDrawType.DEFAULT }
            .forEach { label ->
                container.addView(
                    RoundedBgColoredTextLabel(container.context).apply {
                        setTextParams(text = label.name, textColor = Color.parseColor(label.textColor))
                        setBackgroundTintColor(Color.parseColor(label.bgColor))
                        setShadowVisibility(true)
                    }
                )
            }

        // With no DEFAULT labels, including an empty list, the container is hidden.
        container.visibility = if (container.childCount == 0) GONE else VISIBLE
    }

    fun updateLabelCorner(vb: PuzzleItemLabelCornerBinding, label: ShowcaseLabel?) {
        // A null label hides the corner view entirely.
        label?.let {
            vb.root.visibility = VISIBLE
            vb.text.apply {
                text = label.name
                setTextColor(Color.parseColor(label.textColor))
            }
        } ?: run { vb.root.visibility = GONE }
    }
}
