/*
 * Immutable record pairing a media File with its MIME type, byte size, usage count, ping and
 * download Durations, and last-use and creation Dates.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.Date
import kotlin.time.Duration

internal data class MediaFileMetadata(
    val file: File, 
    val mimeType: String, 
    val sizeBytes: Long, 
    val usageFrequency: Long, 
    val pingTime: Duration, 
    val downloadTime: Duration, 
    val lastUsedTime: Date, 
    val createdAt: Date
)
