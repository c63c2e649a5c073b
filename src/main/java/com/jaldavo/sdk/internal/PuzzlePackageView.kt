/*
 * Screen contract for a puzzle package, driven by PuzzlePackagePresenter: loading and error states
 * plus per-puzzle access flags.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PuzzlePackageView : MvpView<PuzzlePackagePresenter> {
    fun showLoading()
    fun showError()
    fun setPuzzleAccess(
        puzzleId: Long,
        packageId: Long,
        isAllowed: Boolean
    )
}
