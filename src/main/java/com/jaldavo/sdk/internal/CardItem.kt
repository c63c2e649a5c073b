/*
 * Base for a card showing one MissionItem inside a parent ViewGroup; subclasses create, bind,
 * show, hide and optionally release the view, while context comes from parent.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mission.item.MissionItem

abstract class CardItem<T : MissionItem>(
    val item: T,
    private val parent: ViewGroup,
) {

    val context: Context
        get() = parent.context

    /**
     * Created on first access, after the parent is available.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    abstract fun createView(): View

    abstract fun bind()

    abstract fun onShow()

    abstract fun onHide()

    open fun release() {}

    /**
     * MAGNETS maps to the magnet icon, and every other reward type falls back to the coin icon.
     */
    protected fun getRewardIconRes(rewardType: RewardVisual): Int {
        return when (rewardType) {
            RewardVisual.MAGNETS -> Drawables.magnet_border_small
            else -> Drawables.coin_border_small
        }
    }
}
