/*
 * AdvertisingIdProvider that always returns the fixed string "test", never null.
 */
package com.evrito.api.xcfserver

class TestAdvertisingIdProvider : AdvertisingIdProvider {
    override suspend fun getAdvertisingId(): String? {
        return "test"
    }
}
