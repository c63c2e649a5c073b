/*
 * Read-only hardware and OS description; only gpuInfo may be null.
 */
package com.jaldavo.sdk.internal

internal class DeviceInfo(
    val vendorName: String,
    val deviceModel: String,
    val operatingSystem: String,
    val cpuCount: Int,
    val ram: Long,
    val gpuInfo: GpuInfo?,
)
