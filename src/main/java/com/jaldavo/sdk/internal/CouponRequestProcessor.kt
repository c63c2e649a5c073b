/*
 * An internal contract for ImageRequest2 handling: checking a cached value against a request,
 * preparing the request, building or transforming ImageOptions, and starting a coroutine Job.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

internal interface CouponRequestProcessor {

    fun isCacheValid(request: ImageRequest2, cacheValue: ImageCache.CacheValue): Boolean

    fun buildOptions(request: ImageRequest2, size: Size): ImageOptions

    fun prepareRequest(request: ImageRequest2): ImageRequest2

    fun transformOptions(options: ImageOptions): ImageOptions

    fun newRequestJob(request: ImageRequest2, job: RequestJob, findLifecycle: Boolean): Job
}
