package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.PaywallSource

interface NavigationCallbacks2 {
    fun onShow()
    fun onHide()
    /**
     * The PaywallSource argument selects where to go; the other callbacks take no arguments.
     */
    fun navigateTo(location: PaywallSource)
    fun onBack()
    fun onClose()
}
