/*
 * Requests an Amazon publisher bid for one ad slot and turns the callback-based DTBAdRequest into
 * a suspending call. The call yields Success with the response or Failure with the ad error.
 * Subclasses supply the slot's ad size through getAdSize, and a loaded flag lets callers skip
 * repeat requests.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class DtbAdLoader(
    private val context: Context,
    private val type: AdFormat,
    private val slotUUID: String
) : AdLoader {

    private var loaded = false

    override suspend fun requestBids(onlyOnes: Boolean): Outcome {
        // With onlyOnes set, any call after an earlier request returns Idle without touching the
        // network, whether that request succeeded or failed.
        return if (loaded && onlyOnes) {
            Outcome.Idle
        } else {
            suspendCancellableCoroutine { continuation ->
                loaded = true
                debug { "request slotUUID: $slotUUID" }
                val adRequest = DTBAdRequest(context, DTBAdNetworkInfo(ApsAdNetwork.MAX))
                adRequest.setSizes(getAdSize(slotUUID))
                adRequest.loadAd(
                    object : DTBAdCallback {
                        override fun onFailure(adError: AdError) {
                            error { "$type request error: ${adError.message} code: ${adError.code} slotUUID: $slotUUID" }
                            continuation.resume(Outcome.Failure(adError))
                        }

                        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                            debug { "$type request success. slotUUID: $slotUUID\"" }
                            continuation.resume(Outcome.Success(dtbAdResponse))
                        }
                    },
                )
            }
        }
    }

    protected abstract fun getAdSize(slotUUID: String): DTBAdSize

    companion object : Tagged.TaggedImpl("[MAX]|[AMZ PUBLISHER]")
}
