/*
 * Declares a read-only duration in milliseconds for implementers to expose.
 */
package com.jaldavo.sdk.internal

interface DurationHolder {
    val durationMs: Long
}
