/*
 * Presenter contract: a tutorial check before drawing, storing puzzle data, and opening difficulty
 * selection.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DescriptionPresenter : MvpView<DescriptionView> {
    fun onPreDrawView()
    fun setData(puzzleId: Long, packageId: Long, isAllowed: Boolean)
    fun showDifficultySelection()
}
