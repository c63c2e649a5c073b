package com.jaldavo.sdk.internal

/**
 * Single-method interface, so a suspend lambda converts to it and is called with ().
 */
fun interface SuspendAction2 {
    suspend operator fun invoke()
}
