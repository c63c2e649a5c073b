/*
 * Internal contract for reading and replacing a single stored cookie string.
 */
package com.jaldavo.sdk.internal

internal interface CookieStore {

    fun get(): String?

    fun setCookies(cookies: String?)
}
