/*
 * Supplies a timestamp as a Long value.
 */
package com.jaldavo.sdk.internal

@ApiMarker
internal interface TimestampSource {
    val timestamp: Long
}
