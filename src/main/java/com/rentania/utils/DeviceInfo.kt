/*
 * Plain holder of device vendor, model, OS, CPU count, RAM and optional GPU details.
 */
package com.rentania.utils

class DeviceInfo(
    val vendorName: String,
    val deviceModel: String,
    val operatingSystem: String,
    val cpuCount: Int,
    val ram: Long,
    val gpuInfo: GpuInfo?
)
