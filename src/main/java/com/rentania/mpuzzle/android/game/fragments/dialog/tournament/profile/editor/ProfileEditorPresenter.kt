/*
 * Receives the editor screen's user events. Through MvpView it is bound to a ProfileEditorView,
 * which the dialog attaches in onViewCreated and detaches in onDetach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ProfileEditorPresenter : MvpView<ProfileEditorView> {

    fun onApplyClick()

    fun onAvatarItemClick(item: ProfileAvatarItem)

    fun onAvatarsTabClick()

    fun onCloseClick()

    fun onFrameItemClick(item: FrameItem)

    fun onFramesTabClick()

    fun onNameChange(newName: String)

    fun onNameClick()

}
