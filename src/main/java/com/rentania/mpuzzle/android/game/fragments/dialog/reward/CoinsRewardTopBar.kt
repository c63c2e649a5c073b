/*
 * Extends the coins presenter so that the activity's top bar is locked while coins are shown.
 * Showing hides the back button and disables the bar's buttons, and hiding restores them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.utils.Action

class CoinsRewardTopBar(
    activity: FragmentLikeActivity,
    coinsCount: Int,
    coinsPreTotal: Int
) : CoinsPresenter(activity, coinsCount, coinsPreTotal) {

    private fun onTopBarHidden(coinsTopBar: CoinsRewardTopBar, onEnd: Action?) {
        val topBarFragment = coinsTopBar.activity.topBarFragment
        topBarFragment?.setButtonsClicksEnabled(true)
        onEnd?.call()
    }

    override fun hideTopBar(onEnd: Action?) {
        // Buttons are re-enabled only after the parent's hide completes, through the wrapped
        // callback, while the back button is made visible immediately.
        super.hideTopBar(Action { onTopBarHidden(this, onEnd) })
        activity.topBarFragment?.setBackVisible(true)
    }

    override fun showTopBar(onEnd: Action?) {
        // The bar is locked before the parent shows it, so its buttons cannot be clicked during
        // the show.
        activity.topBarFragment?.apply {
            setBackVisible(false)
            setButtonsClicksEnabled(false)
        }
        super.showTopBar(onEnd)
    }
}
