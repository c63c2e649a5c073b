package com.jaldavo.sdk.internal

internal fun HttpRequest.normalize(): HttpRequest = stripBody(this)

private fun stripBody(request: HttpRequest): HttpRequest {
  val url = request.cacheUrl ?: return request
  // Only GET and POST requests are rebuilt with the cache URL
  if (request.method != "GET" && request.method != "POST") return request
  // Rebuilt as a GET on the cache URL, so any POST body is dropped.
  return request.newBuilder().get().url(url).cacheUrl(null).build()
}
