/*
 * Suspends to read everything left in a ByteReadChannel into one ByteArray.
 */
package com.jaldavo.sdk.internal

internal suspend fun ByteReadChannel.toByteArray(): ByteArray {
    return readRemaining().readBytes()
}
