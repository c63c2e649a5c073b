package com.jaldavo.sdk.internal

interface NavigationCallbacks2 {
    fun onShow()
    fun onHide()
    /**
     * The BlockKind argument selects where to go; the other callbacks take no arguments.
     */
    fun navigateTo(location: BlockKind)
    fun onBack()
    fun onClose()
}
