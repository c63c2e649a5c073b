/*
 * Throw helpers typed Nothing, so calls can end expressions such as elvis branches.
 */
package com.jaldavo.sdk.internal

internal fun throwIllegalArgument(message: String): Nothing =
    throw IllegalArgumentException(message)

internal fun throwIllegalState(message: String): Nothing =
    throw IllegalStateException(message)
