/*
 * Single-method callback receiving a GameCheckpointFragment, usable as a Kotlin lambda.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface FragmentListener23 {
    fun onFragment(fragment: GameCheckpointFragment)
}
