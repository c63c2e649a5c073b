/*
 * Replaces the request's body with a channel that reports each step of progress to a suspend
 * listener, giving the total bytes sent so far and the content length.
 */
package com.jaldavo.sdk.internal

internal val uploadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>("UploadProgressListenerAttributeKey")
internal val downloadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>("DownloadProgressListenerAttributeKey")

public fun HttpRequestBase.withProgressListener(listener: suspend ((bytesSentTotal: Long, contentLength: Long) -> Unit)): HttpRequestBase {
    // The length comes from the request's own content-type extensions, so the listener sees
    // whatever length that helper reports for this request.
    val observedContent: ByteReadChannel = observeProgress(content, coroutineContext, HttpContentTypeExtensions.getContentLength(this), listener)
    return wrapWithContent(
        call,
        observedContent
    ).response
}
