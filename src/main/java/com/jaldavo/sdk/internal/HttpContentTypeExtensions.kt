/*
 * Reads and writes the content-type and content-length headers on HeadersProvider and
 * MessageBuilder, using header names from AnalyticsLogger.
 */
package com.jaldavo.sdk.internal

import java.nio.charset.Charset

internal val HeadersProvider.charset: Charset?
    get() = contentType?.let(::charsetOf)

/**
 * Null when the header is absent; a non-numeric value throws NumberFormatException from toLong.
 */
internal val HeadersProvider.contentLength: Long?
    get() = headers[AnalyticsLogger.contentLengthHeader]?.toLong()

internal val HeadersProvider.contentType: ContentType?
    get() = headers[AnalyticsLogger.contentTypeHeader]?.let { ContentType.parse(it) }

internal val MessageBuilder.contentTypeFrom: ContentType?
    get() = headers[AnalyticsLogger.contentTypeHeader]?.let { ContentType.parse(it) }

internal fun MessageBuilder.setContentType(type: ContentType) = headers.set(AnalyticsLogger.contentTypeHeader, type.toString())
