package com.jaldavo.sdk.internal

/**
 * Declares one callback that receives the ScreenFragment that changed.
 */
interface FragmentListener10 {
    fun onFragmentChanged(fragment: ScreenFragment)
}
