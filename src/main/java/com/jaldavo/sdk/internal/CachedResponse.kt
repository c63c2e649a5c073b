/*
 * Replays a response from stored body bytes: init wraps the request and response as saved copies
 * and marks the content ready; each readBody call builds a channel over those bytes.
 */
package com.jaldavo.sdk.internal

class CachedResponse(
    client: HttpClientBase,
    request: HttpRequestData,
    response: HttpRequestBase,
    private val responseBody: ByteArray
) :
    BaseContent(client) {
    override val isReady: Boolean

    init {
        this.request = SavedRequest(this, request)
        this.response = SavedResponse(this, responseBody, response)
        isReady = true
    }

    override suspend fun readBody(): ByteReadChannel = ByteContentFactory.fromBytes(responseBody)
}
