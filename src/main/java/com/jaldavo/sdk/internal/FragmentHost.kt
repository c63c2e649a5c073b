/*
 * Single-method interface that receives a CharityEventProgressFragment to attach.
 */
package com.jaldavo.sdk.internal

fun interface FragmentHost {
    fun attachFragment(fragment: CharityEventProgressFragment)
}
