/*
 * Bundles mediation settings with defaults, so callers override only the fields they need;
 * logLevel is the only property that can change after construction.
 */
package mediation.config

import com.evrito.maxapplovin.utils.LogLevel2

data class MediationConfiguration(
    var logLevel: LogLevel2 = LogLevel2.Debug,
    val hasUserConsent: Boolean = true,
    val bannerRefreshTime: Long = 30 * 1_000,
    val nativeRefreshTime: Long = 30 * 1_000,
    val isBannerAnimated: Boolean = true,
    val userId: String? = null,
    val appId: String? = null,
    val weakPerformance: Boolean = false
)
