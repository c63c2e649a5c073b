/*
 * Immutable value holder describing a GPU: name, type, shader level, render target count and
 * feature flags.
 */
package com.rentania.utils

data class GpuInfo(
        val deviceName: String,
        val deviceType: String,
        val shaderLevel: Int,
        val supportedRenderTargetCount: Int,
        val supports2dArrayTextures: Boolean,
        val supportsComputeShaders: Boolean,
        val supportsInstancing: Boolean
)
