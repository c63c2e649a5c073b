/*
 * Fetches a display banner ad in two steps and keeps the latest result in memory together with the
 * time it was loaded. loadAdInfo first builds bid request data from the placement, custom tag,
 * screen metrics and any stored adapter information. It then sends that request, caches the
 * returned ad and records the placement config parsed from the response headers. isCacheValid and
 * isPayloadValid only inspect what is cached, so both return false until a load succeeds and again
 * after removeAdInfo. Adapter information must be set before loadAdInfo for the mediation fields
 * to be sent.
 */
package io.oblatec.internal.displaybanner

import android.os.SystemClock
import io.oblatec.internal.adcontrol.PlacementConfigParser
import io.oblatec.internal.bannerconfig.AdViewParams
import io.oblatec.internal.bidrequest.GenerateBidRequestUseCase
import io.oblatec.internal.bidrequest.MakeDisplayBannerBidRequestUseCase
import io.oblatec.internal.mediation.AdapterInformation
import io.oblatec.internal.network.NetworkInfo.ConnectionType
import io.oblatec.internal.placement.PlacementConfigCache
import io.oblatec.internal.result.Err
import io.oblatec.internal.result.Ok
import io.oblatec.internal.result.Result
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.internal.data.AdInfo
import io.oblatec.sdk.internal.data.domain.ErrorType
import io.oblatec.sdk.internal.data.domain.PlacementId
import java.util.concurrent.atomic.AtomicReference

internal interface AdInfoCacheProvider {
    val adInfo: CachedAdInfo?

    /**
     * Checks if the cached ad info is still valid based on the TTL configuration.
     */
    fun isCacheValid(): Boolean

    /**
     * Checks if the cached ad has a non-empty tracking event payload and ad markup.
     */
    fun isPayloadValid(): Boolean

    suspend fun loadAdInfo(placementID: String, customTag: String?): Result<CachedAdInfo, ErrorType>

    suspend fun removeAdInfo()

    fun setAdapterInformation(info: AdapterInformation)

    /**
     * The timestamp defaults to elapsedRealtime at construction, a monotonic clock, so changes to
     * the wall clock do not alter the cache age.
     */
    data class CachedAdInfo(
        val adInfo: AdInfo,
        val timestamp: Long = SystemClock.elapsedRealtime()
    )

    class Base(
        private val generateBidRequestUseCase: GenerateBidRequestUseCase,
        private val makeBidRequestUseCase: MakeDisplayBannerBidRequestUseCase,
        private val placementConfigParser: PlacementConfigParser,
        private val displayBannerConfig: AdViewParams,
        private val displayMetricsProvider: DisplayMetricsProvider
    ) : AdInfoCacheProvider {
        // Atomic references let the cache and adapter info be read and replaced from different
        // threads without locking, and each write swaps the whole value.
        private val adInfoRef = AtomicReference<CachedAdInfo?>(null)
        private val adapterInfoRef = AtomicReference<AdapterInformation?>(null)

        override val adInfo: CachedAdInfo?
            get() = adInfoRef.get()

        // The comparison is strict: with a TTL of 5000 and a timestamp of 10000, the cache is
        // valid at 14999 and expired at 15000, and an empty cache is never valid.
        override fun isCacheValid(): Boolean {
            return adInfoRef.get()?.let { cached ->
                (SystemClock.elapsedRealtime() - cached.timestamp) < displayBannerConfig.TTL
            } ?: false
        }

        // Both the tracking payload and the markup must be non-empty, so either one empty, or
        // nothing cached, gives false.
        override fun isPayloadValid(): Boolean {
            return adInfoRef.get()?.adInfo?.let { adInfo ->
                adInfo.trackingEventPayload.isNotEmpty() && adInfo.adm.isNotEmpty()
            } ?: false
        }

        override suspend fun loadAdInfo(
            placementID: String,
            customTag: String?
        ): Result<CachedAdInfo, ErrorType> {
            // Adapter info is read once here, and if none was set the mediation name and versions
            // are sent as null.
            val adapterInfo = adapterInfoRef.get()
            val displayMetrics = displayMetricsProvider.getDisplayMetrics()

            val bidRequestResult = generateBidRequestUseCase(
                GenerateBidRequestUseCase.Params(
                    oblatecRequestType = AdUnit.RequestType.STANDARD,
                    customTag = customTag,
                    placementId = PlacementId(placementID),
                    recommendedPlacement = 0L,
                    spaceType = 0,
                    connectionType = ConnectionType.DISCONNECTED,
                    latitude = 0.0,
                    longitude = 0.0,
                    screenWidth = displayMetrics.widthPixels,
                    screenHeight = displayMetrics.heightPixels,
                    screenDensity = displayMetrics.density,
                    mediationPartner = adapterInfo?.mediationName,
                    mediationVersion = adapterInfo?.mediationVersion,
                    adapterVersion = adapterInfo?.adapterVersion
                )
            )
            // Any failure from request generation is reported as UnknownError, and the earlier
            // cache stays as it was.
            val bidRequestData = when (bidRequestResult) {
                is Ok -> bidRequestResult.value
                is Err -> return Err(ErrorType.UnknownError())
            }

            val params = MakeDisplayBannerBidRequestUseCase.Params(
                bidRequestData = bidRequestData,
                placementId = PlacementId(placementID),
                retryCounter = 0
            )

            val result = makeBidRequestUseCase(params)
            // A bid failure passes its own error through and neither clears nor replaces the
            // existing cache.
            return when (result) {
                is Ok -> {
                    val adInfo = result.value
                    // The timestamp is taken here, after the bid response arrives, so the TTL
                    // counts from receipt rather than from the start of the request.
                    val cachedAdInfo = CachedAdInfo(
                        adInfo = AdInfo(adInfo.vast)
                    )
                    // The cache is replaced before the headers are parsed, so a failed parse still
                    // leaves the new ad cached and the call still returns Ok.
                    adInfoRef.set(cachedAdInfo)

                    val placementConfigResult = placementConfigParser.parse(adInfo.headers)
                    // Placement config is stored only when parsing succeeds, and a parse error is
                    // dropped without changing the result.
                    if (placementConfigResult is Ok) {
                        PlacementConfigCache.addPlacementConfig(
                            PlacementId(placementID),
                            placementConfigResult.value
                        )
                    }

                    Ok(cachedAdInfo)
                }

                is Err -> Err(result.error)
            }
        }

        // Only the cached ad is cleared, and stored adapter information stays for later loads.
        override suspend fun removeAdInfo() {
            adInfoRef.set(null)
        }

        override fun setAdapterInformation(info: AdapterInformation) {
            adapterInfoRef.set(info)
        }
    }
}
