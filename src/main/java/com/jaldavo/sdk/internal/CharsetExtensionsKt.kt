/*
 * Reads and writes the "charset" parameter. An unsupported or malformed name yields null instead
 * of throwing.
 */
package com.jaldavo.sdk.internal

import java.nio.charset.Charset

public fun ParameterList.charsetOf(): Charset? = get("charset")?.let {
    try { Charset.forName(it) } catch (e: IllegalArgumentException) { null }
}

public fun RequestBuilder.withCharset(charset: Charset): RequestBuilder =
    set("charset", charset.nameOf())
