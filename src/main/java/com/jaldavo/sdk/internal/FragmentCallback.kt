/*
 * Declares one callback that receives a UserPuzzlesFragment once it is ready.
 */
package com.jaldavo.sdk.internal

internal interface FragmentCallback {
    fun onFragmentReady(fragment: UserPuzzlesFragment)
}
