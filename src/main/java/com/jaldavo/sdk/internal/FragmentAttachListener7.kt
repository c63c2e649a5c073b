/*
 * Callback invoked with the GDPR dialog fragment once it is attached.
 */
package com.jaldavo.sdk.internal

fun interface FragmentAttachListener7 {
    fun onFragmentAttached(fragment: GdprDialogFragment)
}
