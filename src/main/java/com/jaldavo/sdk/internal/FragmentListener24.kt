/*
 * Callback that is notified once a HowToDialogFragment is ready.
 */
package com.jaldavo.sdk.internal

/** Listener for [HowToDialogFragment]. */
internal interface FragmentListener24 {

    fun onFragmentReady(fragment: HowToDialogFragment)
}
