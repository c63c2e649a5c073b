/*
 * Callbacks a collection-editing screen receives from its UI: taps and long presses on items,
 * create, delete, edit, rename, close and refresh, on top of the MvpView contract for
 * ProfileEditorView?.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileAvatarItem
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorView

interface CollectionEditView : MvpView<ProfileEditorView?> {
    fun onItemClick(item: ProfileAvatarItem)

    fun onItemLongClick(item: FrameItem)

    fun onCreateClick()

    fun onDeleteClick()

    fun onEditClick()

    /**
     * Receives the name the user confirmed in the rename step.
     */
    fun onRenameConfirmed(newName: String)

    fun onCloseClick()

    fun onRefresh()
}
