package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * A MvpView of MessageDialogView that can also be paused and resumed.
 */
interface Controllable : MvpView<MessageDialogView> {

    fun resume()

    fun pause()
}
