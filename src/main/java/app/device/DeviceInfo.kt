/*
 * Abstracts device queries: total RAM in MB, connectivity and screen class.
 */
package app.device

interface DeviceInfo {
    fun getRamMB(): Int
    fun isInternetAvailable(): Boolean
    fun isPhone(): Boolean
    fun isTablet(): Boolean
    fun isTablet720(): Boolean
}
