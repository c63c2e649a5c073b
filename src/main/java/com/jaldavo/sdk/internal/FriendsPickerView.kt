package com.jaldavo.sdk.internal

interface FriendsPickerView :
    BaseView<PuzzleUploadView> {
    
    /**
     * Both dialogs take a title and an onlyFriends flag.
     */
    fun showShareDialog(title: String, onlyFriends: Boolean)
    
    fun showInviteDialog(title: String, onlyFriends: Boolean)
    
    fun dismiss()
}
