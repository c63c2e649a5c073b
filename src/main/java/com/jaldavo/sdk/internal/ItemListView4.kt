/*
 * View contract for a level list: animated item insertion, scrolling, avatar placement, loading,
 * empty and error states, and refresh control.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import ui.levelitems.LevelLockedItem
import ui.levelitems.LevelItem

interface ItemListView4 {

    fun animateItemIn(item: LevelItem, onAnimationEnd: () -> Unit)

    fun scrollToItem(itemIndex: Int, onEnd: () -> Unit)

    /**
     * onComplete is optional and defaults to null.
     */
    fun positionAvatar(withAnim: Boolean, item: LevelItem, onComplete: (() -> Unit)? = null)

    fun updateItem(withAnim: Boolean, item: LevelLockedItem, onAnimationEnd: () -> Unit)

    fun setItems(items: List<MarkerInterface7>)

    fun addItem(item: LevelLockedItem)

    /**
     * Callers must handle a null result.
     */
    fun getItemAt(itemIndex: Int): LevelsListItemIconData?

    fun showProgress()

    fun hideProgress()

    fun showEmptyState()

    fun showError()

    fun setSwipeEnabled(value: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun setAvatarAndFrame(avatar: Uri, frame: Uri)

    /**
     * changeType defaults to null when omitted.
     */
    fun notifyItemChanged(index: Int, changeType: RewardIconMode? = null)
}
