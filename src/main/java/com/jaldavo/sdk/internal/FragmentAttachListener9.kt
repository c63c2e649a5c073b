/*
 * Single-method listener that receives a GiftProductGettingDialogFragment through
 * onFragmentAttached.
 */
package com.jaldavo.sdk.internal

interface FragmentAttachListener9 {
    fun onFragmentAttached(fragment: GiftProductGettingDialogFragment)
}
