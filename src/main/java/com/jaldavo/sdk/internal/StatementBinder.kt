/*
 * Binds typed values or null to numbered statement parameters, and is released through close.
 */
package com.jaldavo.sdk.internal

import java.io.Closeable

interface StatementBinder : Closeable {
    fun putString(index: Int, value: String)

    fun putLong(index: Int, value: Long)

    fun putBlob(index: Int, value: ByteArray)

    fun putNull(index: Int)

    fun putDouble(index: Int, value: Double)
}
