package com.evrito.api.xcfserver

/**
 * getDeviceId fails rather than return no id; device uids come back as a list.
 */
interface DeviceIdentityStore {
    suspend fun getDeviceId(): String

    fun setDeviceId(deviceId: String)

    suspend fun getDeviceUids(): List<String>
}
