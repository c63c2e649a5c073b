/*
 * Declares a single callback that receives a LevelsListDialogFragment.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback9 {
    fun onFragmentAttached(fragment: LevelsListDialogFragment)
}
