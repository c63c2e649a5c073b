package com.jaldavo.sdk.internal

/**
 * Callback that hands over a BelviBexView once it is ready.
 */
interface FragmentReceiver {
    fun onFragmentReady(fragment: BelviBexView)
}
