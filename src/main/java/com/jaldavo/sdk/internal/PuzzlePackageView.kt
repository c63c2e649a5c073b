package com.jaldavo.sdk.internal

interface PuzzlePackageView : ViewCallbacks3<PuzzlePackagePresenter> {
    fun showLoading()
    fun showError()
    /**
     * Sets access for one puzzle, identified together with its package id.
     */
    fun setPuzzleAccess(
        puzzleId: Long,
        packageId: Long,
        isAllowed: Boolean
    )
}
