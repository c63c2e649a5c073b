/*
 * Callback that receives a Fragment3 when it is attached.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback4 {

    fun onFragmentAttached(fragment: Fragment3)
}
