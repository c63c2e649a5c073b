/*
 * Contract for storing the cookies received for a URL and supplying the cookies to send to it.
 */
package com.jaldavo.sdk.internal

import okhttp3.HttpUrl
import okhttp3.Cookie

interface CookieJar {
    fun saveCookies(url: HttpUrl, cookies: List<Cookie>)

    fun loadCookies(url: HttpUrl): List<Cookie>

    companion object {
        // NO_OP discards saved cookies and always loads an empty list; @JvmField makes it a static
        // field for Java callers.
        @JvmField
        val NO_OP: CookieJar = object : CookieJar {
            override fun saveCookies(url: HttpUrl, cookies: List<Cookie>) = Unit
            override fun loadCookies(url: HttpUrl): List<Cookie> = emptyList()

        }
    }
}
