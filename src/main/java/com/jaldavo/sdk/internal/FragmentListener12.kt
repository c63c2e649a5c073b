/*
 * Single-method callback, usable as a lambda, receiving the changed CategoryFragment.
 */
package com.jaldavo.sdk.internal

fun interface FragmentListener12 {

    fun onFragmentChanged(fragment: CategoryFragment)
}
