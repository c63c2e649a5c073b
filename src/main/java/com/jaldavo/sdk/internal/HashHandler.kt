/*
 * Suspending callable that takes a hash string and returns nothing.
 */
package com.jaldavo.sdk.internal

interface HashHandler {
    suspend operator fun invoke(hash: String)
}
