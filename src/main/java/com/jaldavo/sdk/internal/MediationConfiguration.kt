/*
 * Ad mediation settings with defaults of debug logging, consent granted, refresh times of 30_000
 * and animated banners. Only logLevel can change after construction.
 */
package com.jaldavo.sdk.internal

internal data class MediationConfiguration(
    var logLevel: LogLevel2 = LogLevel2.Debug,
    val hasUserConsent: Boolean = true,
    val bannerRefreshTime: Long = 30_000,
    val nativeRefreshTime: Long = 30_000,
    val isBannerAnimated: Boolean = true,
    val userId: String? = null,
    private val appId: String? = null,
    val weakPerformance: Boolean = false,
)
