/*
 * Holds three optional HttpUrl values, with equality and copying supplied by the data class.
 */
package com.jaldavo.sdk.internal

import okhttp3.HttpUrl

internal data class HostUrls(val xsf: HttpUrl?, val inga: HttpUrl?, val xsfLog: HttpUrl?)
