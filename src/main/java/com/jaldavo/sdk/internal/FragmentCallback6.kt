/*
 * Declares a callback invoked with a DetailFeedFragment once it is ready.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback6 {
    fun onFragmentReady(fragment: DetailFeedFragment)
}
