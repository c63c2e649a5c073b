/*
 * Wraps an inflated reward card binding as a face-up card that shows one reward icon and its
 * amount. On creation the card's root view gets a freshly generated view id.
 */
package app.injection

import android.view.View

import androidx.core.view.ViewCompat

import com.rentania.mpuzzle.android.DrawableResourceIds

import app.ui.binding3.BrineTixCardBinding

class RewardIconView(val type: RewardType, val amount: Int, val vb: BrineTixCardBinding) {

    val view: View get() = vb.root

    var id: Int
        get() = view.id
        set(value) {
            view.id = value
        }

    init {
        // The id setter writes through to the root view, so the generated id ends up on the card's
        // root and not on a child.
        id = ViewCompat.generateViewId()

        with(vb) {
            backButton.visibility = View.GONE
            frontGroup.visibility = View.VISIBLE
            rewardIcon.setImageResource(iconResource(type))
            rewardValue.text = amount.toString()
        }
    }

    /**
     * Every type other than COINS, which is only MAGNETS, gets the magnet icon.
     */
    private fun iconResource(type: RewardType) =
        if (type == RewardType.COINS) DrawableResourceIds.coin_border
        else DrawableResourceIds.magnet_border

}
