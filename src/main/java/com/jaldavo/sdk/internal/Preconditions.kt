/*
 * Top-level helpers that throw IllegalArgumentException or IllegalStateException; Java callers see
 * them on Preconditions.
 */
@file:JvmName("Preconditions")

package com.jaldavo.sdk.internal

fun failArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun failState(message: String) {
    throw IllegalStateException(message)
}
