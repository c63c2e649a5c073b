/*
 * Operations a presenter calls on the dialog's screen: setup with rewards, chest and card
 * animations, reward flight, loading, error, top bar and exit. Animated steps take onEnd callbacks
 * so the caller can chain them in order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

import reward.ContentReward
import reward.IdentifiedReward
import reward.TypedValueReward

interface NorsaVelView {
    fun init(rewards: List<IdentifiedReward>, mode: ContentReward)

    fun initCards(rewards: List<IdentifiedReward>, mode: ContentReward, onEnd: () -> Unit)

    fun setLoadingVisibility(isVisible: Boolean)

    fun openChest(onEnd: () -> Unit)

    fun setBgEnabled(value: Boolean)

    fun showCards(onEnd: () -> Unit)

    fun showInfo(onEnd: () -> Unit)

    fun hideInfo(onEnd: () -> Unit)

    fun hideCards(onEnd: () -> Unit)

    fun startRewardFly(reward: TypedValueReward, onEnd: () -> Unit)

    fun exit()

    fun showError()

    fun setTopBarVisibility(isVisible: Boolean, onEnd: () -> Unit)

    fun setTopBarCoins(value: Int)
}
