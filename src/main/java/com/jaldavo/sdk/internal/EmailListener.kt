/*
 * Single-method callback for email changes; null is allowed, and lambdas can implement it.
 */
package com.jaldavo.sdk.internal

fun interface EmailListener {
    fun onEmailChanged(email: String?)
}
