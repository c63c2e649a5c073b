/*
 * Turns a Url or a string into a new UrlBuilder, and writes encoded URL parts as text. copyFrom
 * and takeFrom copy the protocol, host, port, path, user info, query, fragment and trailing-query
 * flag onto an existing builder.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.Url

public fun toBuilder(url: Url): UrlBuilder = UrlBuilder().takeFrom(url)

public fun parseBuilder(urlString: String): UrlBuilder = parse(UrlBuilder(), urlString)

public fun parseUrl(urlString: String): Url = parseBuilder(urlString).build()

internal inline fun Appendable.appendPathAndQuery(
    encodedPath: String,
    encodedQueryParameters: BuilderContract,
    trailingQuery: Boolean
) {
    // A slash is added only when the path is non-blank and has no leading slash, so "a/b" becomes
    // "/a/b".
    if (encodedPath.isNotBlank() && !encodedPath.startsWith("/")) append('/')
    append(encodedPath)

    // The ? is written when parameters exist or trailingQuery is set, so a URL can end in a bare
    // ?.
    if (!encodedQueryParameters.isEmpty() || trailingQuery) append("?")
    // A key with no values is written as a bare key, so a=[1,2] with b=[] gives a=1&a=2&b.
    encodedQueryParameters.entries().flatMap { (key, values) ->
        if (values.isEmpty()) listOf(key to null) else values.map { key to it }
    }.joinTo(this, "&", transform = QueryParamFormatter)
}

internal inline fun StringBuilder.appendUserInfo(encodedUser: String?, encodedPassword: String?) {
    // Without a user nothing is written, even when a password is present.
    if (encodedUser == null) return

    append(encodedUser)
    if (encodedPassword != null) {
        append(':')
        append(encodedPassword)
    }
    append("@")
}

internal val Url.hostWithPort: String get() = "$host:$port"

internal fun UrlBuilder.copyFrom(url: UrlBuilder): UrlBuilder = apply {
    protocol = url.protocol
    host = url.host
    port = url.port
    encodedPathSegments = url.encodedPathSegments
    encodedUser = url.encodedUser
    encodedPassword = url.encodedPassword
    encodedQuery = queryParametersBuilder().apply { appendAllFrom(url.encodedQuery) }
    encodedFragment = url.encodedFragment
    trailingQuery = url.trailingQuery
}

internal fun UrlBuilder.takeFrom(url: Url): UrlBuilder = apply {
    protocol = url.protocol
    host = url.host
    port = url.port
    takePathSegments(pathSegments = url.pathSegments)
    encodedUser = url.encodedUser
    encodedPassword = url.encodedPassword
    // The query is parsed with decode=false, so its escapes stay encoded.
    encodedQuery = queryParametersBuilder().apply { appendAll(parseQueryString(url.encodedQuery, decode = false)) }
    encodedFragment = url.encodedFragment
    trailingQuery = url.trailingQuery
}
