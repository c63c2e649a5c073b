/*
 * Single-method callback that receives a FragmentHost and can be written as a Kotlin lambda.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface FragmentListener26 {
    fun onFragment(fragment: FragmentHost)
}
