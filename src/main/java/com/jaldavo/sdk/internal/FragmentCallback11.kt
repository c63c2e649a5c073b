package com.jaldavo.sdk.internal

internal interface FragmentCallback11 {

    /**
     * Receives the BrineTixDialogFragment once that fragment is attached.
     */
    fun onFragmentAttached(fragment: BrineTixDialogFragment)
}
