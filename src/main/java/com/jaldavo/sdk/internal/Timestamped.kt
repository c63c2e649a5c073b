/*
 * Anything that can report its timestamp as a Long.
 */
package com.jaldavo.sdk.internal

internal interface Timestamped {
    fun getTimestamp(): Long
}
