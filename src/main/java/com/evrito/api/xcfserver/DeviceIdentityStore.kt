package com.evrito.api.xcfserver

/**
 * The device id may be null; device uids come back as a list.
 */
interface DeviceIdentityStore {
    suspend fun getDeviceId(): String?

    fun setDeviceId(deviceId: String)

    suspend fun getDeviceUids(): List<String>
}
