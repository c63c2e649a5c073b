/*
 * Holds one cookie string that XsfAuthInterceptor reads, replaces, and clears by setting null.
 */
package com.evrito.api.xcfserver

interface CookieStorage {
    fun get(): String?
    fun set(cookies: String?)
}
