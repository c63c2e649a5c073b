/*
 * Supplies device IDs through suspending reads that may return null, and stores one ID
 * synchronously.
 */
package com.jaldavo.sdk.internal

interface DeviceIdSource {
    suspend fun getDeviceIds(): List<String>?
    suspend fun getDeviceId(): String?
    fun setDeviceId(deviceId: String)
}
