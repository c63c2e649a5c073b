/*
 * Describes the screen a levels list drives. It covers loading and control state, the avatar and
 * its placement on a level, showing and refreshing items, locked-level hints, reward icon jumps,
 * scrolling, and leaving the screen. Most animated calls take an onEnd callback so the caller can
 * chain the next step after the animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.net.Uri
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem
import ui.levelitems.ListItem

interface LevelsListView {
    fun setLoadingVisible(value: Boolean)
    fun isLoadingVisible(): Boolean

    fun initDefaultAvatar()
    fun initAvatar(avatar: Uri, frame: Uri)
    /**
     * onEnd defaults to null, so callers that need no follow-up can omit it.
     */
    fun positionAvatar(withAnim: Boolean, item: LevelItem, onEnd: (() -> Unit)? = null)

    fun post(onEnd: () -> Unit)

    fun showItems(items: List<ListItem>)
    fun notifyItemChanged(index: Int, changeType: LevelsListRewardIconMode? = null)
    fun setControlsEnabled(value: Boolean)
    fun showLevelLockedHint(item: LevelLockedItem)
    fun animateRewardIconJump(itemIndex: Int, onEnd: () -> Unit)
    fun scrollToLevelLockedItem(withAnim: Boolean, item: LevelLockedItem, onEnd: () -> Unit)
    fun scrollToLevelItem(item: LevelItem, onEnd: () -> Unit)
    /**
     * The return type is nullable, so callers must handle having no icon data for the index.
     */
    fun getIconData(itemIndex: Int): LevelsListItemIconData?
    fun showError()
    fun exit()
    fun accept()
}
