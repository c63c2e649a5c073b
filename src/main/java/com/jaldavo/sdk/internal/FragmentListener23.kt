package com.jaldavo.sdk.internal

/**
 * Single-method interface, so a Kotlin lambda can be passed directly.
 */
fun interface FragmentListener23 {
    fun onFragment(fragment: GameCheckpointFragment)
}
