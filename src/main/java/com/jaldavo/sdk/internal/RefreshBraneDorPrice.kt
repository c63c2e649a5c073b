package com.jaldavo.sdk.internal

/**
 * Single-method functional interface, so a Kotlin lambda can stand in.
 */
fun interface RefreshBraneDorPrice {
    fun invoke()
}
