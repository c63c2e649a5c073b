/*
 * Contract the presenter uses to drive the editor screen. It fills the screen once through init,
 * then changes the preview, name, tabs, loading state or single grid items, shows errors or league
 * hints, or closes it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.net.Uri

interface ProfileEditorView {

    fun exit()

    fun init(name: String, avatars: List<ProfileAvatarItem>, frames: List<FrameItem>)

    fun setAvatar(avatar: Uri?)

    fun setFrame(frame: Uri?)

    fun setLoading(isLoading: Boolean)

    fun setName(name: String)

    fun setTabSelected(tab: ProfileEditorTab, isSelected: Boolean)

    fun showAvatars()

    fun showError()

    fun showFrames()

    fun showNeedLeagueNumberMessage(leagueNumber: Int)

    /**
     * updateType defaults to null, so callers can refresh an item without naming a change kind.
     */
    fun updateAvatarItem(item: ProfileAvatarItem, updateType: AvatarUpdateType? = null)

    fun updateFrameItem(item: FrameItem, updateType: FrameUpdateType)

}
