/*
 * Converts durations between milliseconds and nanoseconds.
 */
package com.jaldavo.sdk.internal

private val optInAnnotations =
    listOf("TransformOriginInterruptionHandling")

internal fun millisToNanos(timeMs: Long): Long = timeMs * 1_000_000

/**
 * Rounds up, so 1 ns becomes 1 ms and 1_000_001 ns becomes 2 ms.
 */
internal fun nanosToMillis(timeNs: Long): Long = (timeNs + 999_999) / 1_000_000
