/*
 * Single-method callback that receives a HostFragment and can be written as a lambda.
 */
package com.jaldavo.sdk.internal

fun interface FragmentAttachListener4 {
  fun onFragmentAttached(fragment: HostFragment)
}
