/*
 * Minimal logging contract: implementers receive each message as one string.
 */
package com.jaldavo.sdk.internal

internal interface Logger19 {
    fun log(message: String)
}
