/*
 * Single-method callback that receives a GarneViaDialogFragment, so a lambda can implement it.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface FragmentListener7 {
   fun handleFragment(fragment: GarneViaDialogFragment)
}
