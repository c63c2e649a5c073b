/*
 * View contract for a puzzle list screen that can be asked to refresh.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MyPuzzlesView : MvpView<ProductView> {
    fun refresh()
}
