/*
 * Holds either a segment or the CLOSED marker; reading segment when closed throws
 * IllegalStateException.
 */
package com.jaldavo.sdk.internal

@JvmInline
internal value class SegmentOrClosed<S : ConcurrentSegment<S>>(private val value: Any?) {
    val isClosed: Boolean get() = value === CLOSED
    @Suppress("UNCHECKED_CAST")
    val segment: S get() = if (value === CLOSED)
        error("Does not contain segment") else value as S
}
