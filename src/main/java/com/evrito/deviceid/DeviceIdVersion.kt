package com.evrito.deviceid

/**
 * Current version of the library.
 */
internal object DeviceIdVersion {
    /**
     * Logged each time a DeviceIdProvider is created.
     */
    const val VERSION = "3.8.8"
}
