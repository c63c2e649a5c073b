/*
 * Single-method interface with no arguments or result, so a Kotlin lambda can implement it.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface RefreshBraneDorPrice {
    fun invoke()
}
