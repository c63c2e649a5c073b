/*
 * Callback contract for a listener that receives a Fragment2 to attach.
 */
package com.jaldavo.sdk.internal

internal interface FragmentListener5 {

    fun attachFragment(fragment: Fragment2)
}
