/*
 * An immutable HTTP request description carrying okhttp's RequestBody, which is null for bodiless
 * requests; toString labels it NetworkRequest.
 */
package com.jaldavo.sdk.internal

import okhttp3.RequestBody

public data class NetworkRequest2(
  public val url: String,
  public val method: String,
  public val headers: HttpHeaders,
  public val body: RequestBody?,
  public val extras: RequestExtras,
) {
  override fun toString(): String =
    "NetworkRequest(url=$url, method=$method, headers=$headers, body=$body, extras=$extras)"
}
