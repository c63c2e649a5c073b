/*
 * Sized source of strings read by index through a suspending, nullable getter.
 */
package com.jaldavo.sdk.internal

interface IndexedStringSource {
    val size: Int

    suspend fun getString(index: Int): String?
}
