/*
 * Abstracts device queries for store availability, network state, screen rotation and tablet form.
 */
package com.jaldavo.sdk.internal

interface DeviceHelper {
    fun isPlayStoreAvailable(): Boolean
    fun isNetworkAvailable(): Boolean
    fun getScreenRotation(): Int
    fun isTablet(): Boolean
}
