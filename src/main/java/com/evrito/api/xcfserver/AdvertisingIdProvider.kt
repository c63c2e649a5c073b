/*
 * Suspending source of an advertising id; implementations may return null.
 */
package com.evrito.api.xcfserver

interface AdvertisingIdProvider {
    suspend fun getAdvertisingId(): String?
}
