package com.jaldavo.sdk.internal


/**
 * Applies [block] to the headers of this request and returns them.
 */
inline fun RequestBuilder.withHeaders(block: NameValueMap.() -> Unit): NameValueMap {
    val dsl = headers
    block(dsl)
    return dsl
}

/**
 * Sets the URL target of this request.
 */
fun UrlRequestBuilder.setUrl(urlString: String) {
    UrlUtils.setUrl(url, urlString)
}
