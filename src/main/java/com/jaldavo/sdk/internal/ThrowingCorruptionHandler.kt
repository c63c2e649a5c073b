/*
 * Corruption handler that supplies no replacement data and rethrows the CorruptionException to the
 * caller.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.CorruptionException

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
