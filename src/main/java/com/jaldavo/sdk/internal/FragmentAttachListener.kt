package com.jaldavo.sdk.internal

internal fun interface FragmentAttachListener {
    /**
     * This is a fun interface, so a lambda can attach the given dialog.
     */
    fun attachFragment(fragment: BeldaVexHowToDialog)
}
