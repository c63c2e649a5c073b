package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.presentation.finish.BeldaVexFinishDialog

interface FragmentListener28 {
    /**
     * Receives the BeldaVexFinishDialog when it is ready for use.
     */
    fun onFragmentReady(fragment: BeldaVexFinishDialog)
}
