/*
 * Declares what the collect event dialog calls on its presenter: setup, button and checkpoint
 * clicks, boost opening, view attach and detach, and close analytics.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.utils.Rect2

interface CollectEventPresenter: MvpView<CollectEventView>, DialogCloseListener {
    /**
     * The dialog passes true only when it was created without saved state.
     */
    fun init(firstStart: Boolean)
    fun clickButtonStart()
    fun onClickButtonBye()
    fun onClickButtonClose()
    fun onClickButtonOk()
    fun onCheckpointImageClick(checkpointNum: Int, checkpointViewRect: Rect2)
    fun onBlockedCheckpointImageClick(checkpointNum: Int)
    fun onCheckpointBoxClick(checkpointNum: Int)
    fun openBoosts()

    override fun attachView(view: CollectEventView)
    override fun detachView()
    override fun sendDialogCloseEvent(dialogName: String?, isContinued: Boolean)
}
