/*
 * Loads a Size2 asynchronously, or returns null when no size is produced.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.Size2

interface Loader {
    suspend fun load(): Size2?
}
