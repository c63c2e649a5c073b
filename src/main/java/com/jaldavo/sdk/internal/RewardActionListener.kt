/*
 * Adapts fly-animation events for one card. Finishing calls onEnd, while taps and moves are
 * forwarded to the fragment's presenter together with the CardData the listener was built for.
 */
package com.jaldavo.sdk.internal

import app.rewardcard.CardData
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter

class RewardActionListener(
    private val fragment: BrineTixDialogFragment,
    private val cardData: CardData,
    private val onEnd: () -> Unit
) : FlyAnimationAdapter() {
    override fun onFinished() {
        onEnd.invoke()
    }

    override fun onCardTapped() {
        fragment.presenter.onCardTapped(cardData)
    }

    override fun onCardMoved(position: Int, size: Int) {
        fragment.presenter.onCardMoved(cardData, position, size)
    }
}
