/*
 * Suspend callback that turns a DataStore CorruptionException into a replacement value or null.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.CorruptionException

interface CorruptionHandler<T> {
    suspend fun handleCorruption(ex: CorruptionException): T?
}
