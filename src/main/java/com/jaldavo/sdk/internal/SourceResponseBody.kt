/*
 * Wraps an already built source as an OkHttp ResponseBody. The stored content-type string is
 * parsed on each call, giving null when it is missing or invalid.
 */
package com.jaldavo.sdk.internal

import okhttp3.ResponseBody

internal class SourceResponseBody(
    private val contentTypeString: String?,
    private val contentLength: Long,
    private val source: BufferedSource2
) : ResponseBody() {
    override fun contentType() = contentTypeString?.toMediaTypeOrNull()
    override fun contentLength() = contentLength
    override fun source() = source
}
