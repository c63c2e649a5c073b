package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * A MvpView that can also receive an onReady callback.
 */
interface ReadyListener : MvpView {
    fun onReady()
}
