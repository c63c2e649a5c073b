/*
 * A single-method functional interface, so a lambda that takes a message String can act as the
 * logger.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface Logger25 {
    fun log(message: String)
}
