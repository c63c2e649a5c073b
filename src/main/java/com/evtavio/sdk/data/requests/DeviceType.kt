package com.evtavio.sdk.data.requests

/**
 * Device form factor: MOBILE or TABLET.
 */
enum class DeviceType {
    MOBILE,
    TABLET
}
