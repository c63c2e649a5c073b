package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem

/**
 * Actions the collection edit screen reports to its handler.
 */
interface CollectionEditView : ViewCallbacks3<AvatarCustomizationView?> {
    fun onItemClick(item: CheckableUri)

    fun onItemLongClick(item: FrameItem)

    fun onCreateClick()

    fun onDeleteClick()

    fun onEditClick()

    fun onRenameConfirmed(newName: String)

    fun onCloseClick()

    fun onRefresh()
}
