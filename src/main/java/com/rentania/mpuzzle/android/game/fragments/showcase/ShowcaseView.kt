/*
 * Declares the showcase's lifecycle and event contract. Attach and detach come from MvpView, with
 * an untyped view. The remaining methods take item clicks, scroll positions, data loads, popup
 * confirmations and package download progress.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import analytics2.ShowcaseNavigationAction
import app.showcase.ShowcaseItemViewData
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ShowcaseView : MvpView<Any?> {

    override fun attachView(view: Any?)

    override fun detachView()

    fun onItemClicked(navigationAction: ShowcaseNavigationAction)
    fun onItemLongClicked(navigationAction: ShowcaseNavigationAction)

    fun loadData(itemsInRow: Int)

    fun onStartedPuzzleResetClicked(puzzleId: Long)

    fun onScrolledToEnd()

    fun onTopBarUpdated()

    fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)

    fun onConfirmProductDownloadDelete(productCode: String)

    /**
     * Receives the column count together with the visibility data of the showcase items that have
     * been scrolled through.
     */
    fun onScrollEndToRow(itemsInRow: Int, showcaseItemsVisibility: List<ShowcaseItemViewData>)

    fun closeTutorial()

    fun addDownloadElement(packCode: String)

    fun deleteDownloadElement(packCode: String, isDownloaded: Boolean)

    fun updateDownloadElement(progress: Int, packCode: String)
}
