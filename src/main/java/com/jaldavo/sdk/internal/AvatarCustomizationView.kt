/*
 * Declares the screen operations a presenter drives to edit a player's avatar: a loading state,
 * the name, avatar and frame lists, tab selection, the current frame and avatar images, a
 * placeholder, and a league number.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.AvatarUpdateType
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem

interface AvatarCustomizationView {
    fun setLoading(isLoading: Boolean)

    fun showCustomization(
        name: String,
        avatars: List<CheckableUri>,
        frames: List<FrameItem>
    )

    fun setTabSelected(tab: CosmeticType, isSelected: Boolean)

    fun refreshAll()

    fun resetAvatars()

    fun setFrameImage(frame: Uri?)

    fun setAvatarImage(avatar: Uri?)

    fun setPlayerName(name: String)

    fun showPlaceholder()

    fun hidePlaceholder()

    /**
     * updateType defaults to null, so callers can refresh an avatar item without saying what
     * changed.
     */
    fun updateAvatarItem(item: CheckableUri, updateType: AvatarUpdateType? = null)

    fun updateFrameItem(item: FrameItem, updateType: LockMode)

    fun showLeague(leagueNumber: Int)
}
