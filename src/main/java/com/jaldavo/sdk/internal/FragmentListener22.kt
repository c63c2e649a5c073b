/*
 * A single-method functional interface, so callers can pass a lambda that receives a
 * TopBarPresenter2.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface FragmentListener22 {
    fun show(fragment: TopBarPresenter2)
}
