/*
 * View contract for showing an item by optional id and toggling content.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ItemSelectionView : MvpView<TypedItem> {
    fun showItemById(id: Long?)
    fun setContentVisible(isVisible: Boolean)
}
