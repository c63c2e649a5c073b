/*
 * Converts T to and from streams: readFrom may throw CorruptionException, writeTo IOException, and
 * defaultValue gives a T without reading.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.CorruptionException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface DataStoreSerializer<T> {
    @Throws(CorruptionException::class)
    suspend fun readFrom(input: InputStream): T
    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)
    val defaultValue: T
}
