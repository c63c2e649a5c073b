package com.jaldavo.sdk.internal

interface ScreenFragmentAttacher {
    /**
     * Called with the dialog the implementation should attach to.
     */
    fun attachTo(fragment: QualaVanOfferDialog)
}
