package com.jaldavo.sdk.internal

/**
 * Implementers receive the BraneDorDialogFragment through onFragmentReady.
 */
interface FragmentCallback3 {
    fun onFragmentReady(fragment: BraneDorDialogFragment)
}
