/*
 * Suspending source of deeplink actions; fetch may return null.
 */
package com.jaldavo.sdk.internal

interface DataFetcher {
    suspend fun fetch(): DeeplinkActions?
}
