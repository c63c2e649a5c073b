/*
 * Declares the presenter contract for the room screen. It binds to a room view through attach and
 * detach, and receives the user's clicks, item choices, ambient music requests and dialog-close
 * reports.
 */
package com.evrito.feature.sollavex.presentation.room

import audio.MusicManager2
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData

interface SollaVexRoomPresenter : MvpView<SollaVexRoomView> {
    override fun attachView(view: SollaVexRoomView)

    override fun detachView()

    fun onInfoClick()

    fun onConfirmItem(itemId: String)

    fun onItemSelected(id: String)

    fun onCloseClick()

    fun onPlayClick()

    fun onPlayAmbientMusic(musicManager: MusicManager2)

    fun onProgressClick(item: ProgressItemData)

    fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean)
}
