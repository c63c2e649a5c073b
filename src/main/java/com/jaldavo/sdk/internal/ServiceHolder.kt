package com.jaldavo.sdk.internal

/**
 * Built once when this file is initialized and shared by every caller.
 */
internal val defaultInstance: HttpClient2 = HttpClientFactory3.createClient()
