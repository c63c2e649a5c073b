/*
 * Wraps a reward card binding, turns it face-up with the border icon for the reward type and the
 * amount as text, and gives the root view a freshly generated id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.view.View

import androidx.core.view.ViewCompat

import app.ui.binding3.BrineTixCardBinding

import com.rentania.mpuzzle.android.DrawableResourceIds

class RewardItem(
    val type: RewardType,
    val amount: Int,
    val vb: BrineTixCardBinding
) {

    /**
     * Reads and writes the root view's id directly, so it always matches vb.root.
     */
    var id: Int
        get() = view.id
        set(value) {
            view.id = value
        }

    val view: View
        get() = vb.root

    init {
        // id and view have no backing fields. This writes the id onto vb.root.
        id = ViewCompat.generateViewId()
        // Hides the back and shows the front, so the card starts face-up.
        vb.backButton.visibility = View.GONE
        vb.frontGroup.visibility = View.VISIBLE
        vb.rewardIcon.setImageResource(borderIcon(type))
        vb.rewardValue.text = amount.toString()
    }

    /**
     * The when is exhaustive over RewardType, so a new type won't compile until it is mapped here.
     */
    private fun borderIcon(type: RewardType): Int = when (type) {
        RewardType.COINS -> DrawableResourceIds.coin_border
        RewardType.MAGNETS -> DrawableResourceIds.magnet_border
    }
}
