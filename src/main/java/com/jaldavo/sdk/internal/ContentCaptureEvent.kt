/*
 * Immutable record of one content capture event, with optional structure data.
 */
package com.jaldavo.sdk.internal

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: StructureCompat?,
)
