package com.jaldavo.sdk.internal

class NavigationHandler(private val navigationListener: ScreenNavigator2) : CoinsRouter {

    /**
     * Close and back both lead to the same onBack navigation.
     */
    override fun onClose() {
        navigationListener.onBack()
    }

    override fun onBack() {
        navigationListener.onBack()
    }

}
