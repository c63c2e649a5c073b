/*
 * Sets out the contract of the packages screen presenter. It covers attaching and detaching the
 * view, loading, clicks and long clicks on list items, and delete confirmations by package id. It
 * also covers download progress keyed by pack code, tutorial and focus callbacks, scrolling and
 * back navigation.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import app.focus.FocusType
import app.packages.elements.ListItem
import app.packages.state.PackagesState
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PackagesPresenter : MvpView<PackagesView> {
    fun init()
    fun getState(): PackagesState
    fun load()
    fun onTopBarUpdated()
    fun onSelectElement(element: ListItem)
    fun onLongClickAt(item: ListItem)
    fun handlePackageDeleteClick(packageId: Long, canRestore: Boolean)
    fun onConfirmDeleteImages(packageId: Long)
    fun onConfirmPackageDelete(packageId: Long)
    /**
     * Download items are found by their pack code string, with progress passed in as an Int.
     */
    fun updateDownloadElement(progress: Int, packCode: String)
    fun addDownloadElement(packCode: String)
    fun deleteDownloadElement(packCode: String, isDownloaded: Boolean)
    fun onConfirmProductDownloadDelete(productCode: String)
    fun onPackageTutorialFinished()
    fun needCompetedPackTutorial(): Boolean
    fun onCompletedPackTutorialClick()
    fun onCompletedPackTutorialClose()
    fun onFocusClose(type: FocusType)
    fun onFocusClick(type: FocusType)
    /**
     * Takes an action to run before the transition and returns a Boolean result.
     */
    fun goBackCollection(beforeTransitionAction: () -> Unit): Boolean
    fun onPackagesScrolledBottom()
    fun updateFolderFocusPosition(position: Int, offset: Int)
    override fun attachView(view: PackagesView)
    override fun detachView()
}
