package com.jaldavo.sdk.internal

interface Loader {
    /**
     * Suspends until loading ends. A null result is allowed.
     */
    suspend fun load(): Size2?
}
