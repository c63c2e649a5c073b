/*
 * Screen contract the presenter drives: a top bar with the coin count, the boost cards, per-item
 * refresh and exit.
 */
package com.evrito.feature.dorvolio.presentation

import boosts.BoostItem
import boosts.MagnetTrayState

interface DorvoLioView {
    /**
     * The presenter calls this without an argument, so it always uses the false default.
     */
    fun exit(isActionAccepted: Boolean = false)
    fun initTopBar(marginRight: Int)
    fun updateTopBar(coins: Int)
    fun initCards(positionData: MagnetTrayState, items: List<BoostItem>, onEnd: () -> Unit)
    fun showCards(fromX: Int, fromY: Int)
    fun refreshItem(item: BoostItem)
}
