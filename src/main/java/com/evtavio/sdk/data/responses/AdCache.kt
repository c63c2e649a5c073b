/*
 * Retry and caching settings read from snake_case JSON; only maxRetries has no default, so Kotlin
 * callers must always supply it.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class AdCache (
    @SerializedName("max_retries")
    val maxRetries: Int,
    @SerializedName("retry_interval")
    val retryInterval: Int? = null,
    @SerializedName("max_cached_ads_per_ad_unit")
    val maxCachedAdsPerAdUnit: Int? = null,
    @SerializedName("exponential_retry")
    val exponentialRetry: Boolean = false,
    @SerializedName("force")
    val force: Boolean = false
)
