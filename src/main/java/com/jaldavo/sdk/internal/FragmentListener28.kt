package com.jaldavo.sdk.internal

interface FragmentListener28 {
    /**
     * Receives the BeldaVexFinishDialog when it is ready for use.
     */
    fun onFragmentReady(fragment: BeldaVexFinishDialog)
}
