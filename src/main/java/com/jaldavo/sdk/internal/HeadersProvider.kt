/*
 * Contract for any object that can supply a Headers instance.
 */
package com.jaldavo.sdk.internal

interface HeadersProvider {
    fun getHeaders(): Headers
}
