/*
 * Adapts NotEnoughCoinsView to ScreenNavigator2, so both onClose and onBack forward to the
 * navigator's onBack.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.NotEnoughCoinsView

class NavigationHandler(private val navigationListener: ScreenNavigator2) : NotEnoughCoinsView {

    override fun onClose() {
        navigationListener.onBack()
    }

    override fun onBack() {
        navigationListener.onBack()
    }

}
