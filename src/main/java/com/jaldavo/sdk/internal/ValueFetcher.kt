/*
 * Yields a ReviewType from a suspending call, so callers need a coroutine.
 */
package com.jaldavo.sdk.internal

interface ValueFetcher {
    suspend fun fetchResult(): ReviewType
}
