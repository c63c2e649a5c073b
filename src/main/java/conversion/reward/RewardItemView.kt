/*
 * Fills a card binding to show one reward. Its root view gets a freshly generated id, the back
 * button is hidden and the front group shown, and the icon and amount text come from the reward
 * type and number. The id property reads and writes the root view's id directly.
 */
package conversion.reward

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.ui.binding3.BrineTixCardBinding
import app.offers.conversion.ConversionRewardType as RewardType
import com.rentania.mpuzzle.android.DrawableResourceIds

internal class RewardItemView(val type: RewardType, val amount: Int, val vb : BrineTixCardBinding) {

    var id: Int
        get() = view.id
        set(value) {
            view.id = value
        }

    val view: View
        get() = vb.root

    init {
        id = ViewCompat.generateViewId()
        vb.backButton.isVisible = false
        vb.frontGroup.isVisible = true
        vb.rewardIcon.setImageResource(getIcon(type))
        vb.rewardValue.setText(amount.toString())
    }

    private fun getIcon(type: RewardType): Int {
        // This runs from init, so building a view with PACK throws before any caller can use it.
        return when (type) {
            RewardType.COINS -> DrawableResourceIds.coin_border
            RewardType.MAGNETS -> DrawableResourceIds.magnet_border
            // Packs go to their own popup; this view shows only coins and magnets.
            RewardType.PACK -> throw IllegalArgumentException(type.key)
        }
    }

}
