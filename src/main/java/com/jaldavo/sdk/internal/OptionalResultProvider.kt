/*
 * Supplies an optional ImageFetcher.Factory; resultCode defaults to 0 unless overridden.
 */
package com.jaldavo.sdk.internal

interface OptionalResultProvider {
    fun getResult(): ImageFetcher.Factory?
    val resultCode: Int
        get() = 0
}
