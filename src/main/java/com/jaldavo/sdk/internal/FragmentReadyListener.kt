package com.jaldavo.sdk.internal

interface FragmentReadyListener {
    /**
     * Hands over the DifficultySelectorFragment instance that became ready.
     */
    fun onFragmentReady(fragment: DifficultySelectorFragment)
}
