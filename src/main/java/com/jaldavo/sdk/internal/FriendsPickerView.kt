/*
 * Declares an MVP view that shows a share or invite dialog with a title, optionally limited to
 * friends, plus a dismiss call.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface FriendsPickerView :
    MvpView<PuzzleUploadView> {
    
    fun showShareDialog(title: String, onlyFriends: Boolean)
    
    fun showInviteDialog(title: String, onlyFriends: Boolean)
    
    fun dismiss()
}
