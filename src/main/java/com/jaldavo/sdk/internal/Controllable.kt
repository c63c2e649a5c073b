package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsView

/**
 * A MvpView of MoreIngredientsView that can also be paused and resumed.
 */
interface Controllable : MvpView<MoreIngredientsView> {

    fun resume()

    fun pause()
}
