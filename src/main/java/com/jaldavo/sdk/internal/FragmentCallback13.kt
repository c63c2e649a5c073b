package com.jaldavo.sdk.internal

/**
 * Lets callers hand a BriteVelDialog to whichever component displays it.
 */
interface FragmentCallback13 {
    fun showFragment(fragment: BriteVelDialog)
}
