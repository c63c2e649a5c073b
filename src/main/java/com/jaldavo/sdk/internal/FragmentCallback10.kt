/*
 * Callback that receives a possibly null server ad popup fragment.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback10 {
    fun onFragment(fragment: ServerAdPopupFragment?)
}
