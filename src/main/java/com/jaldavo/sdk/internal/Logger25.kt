package com.jaldavo.sdk.internal

/**
 * Single abstract method, so a Kotlin lambda can implement it directly.
 */
fun interface Logger25 {
    fun log(message: String)
}
