/*
 * Runs one Amazon ad request as a suspending call. load builds a request for the MAX network using
 * the size from the subclass. It then waits until the SDK callback resumes it with a failure
 * holding the error, or a success holding the response. A flag kept on each instance lets callers
 * ask that only one request ever be sent.
 */
package app.ads.amazon

import publisher.AdLoadResult
import publisher.AdLoader
import android.content.Context
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import com.evrito.maxapplovin.utils.logE
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseAmazonAdLoader(
    private val context: Context,
    private val type: AdFormat,
    private val slotUUID: String,
) : AdLoader {

    companion object : Loggable.TagHolder("[MAX]|[AMZ PUBLISHER]")

    /**
     * Set inside the suspend block before the SDK is called, and never reset, even after a
     * failure.
     */
    private var requestStarted: Boolean = false

    override suspend fun load(onlyOnes: Boolean): AdLoadResult {
        // A loader limited to one request skips every later one
        if (requestStarted && onlyOnes) {
            return AdLoadResult.Skipped
        }
        // No cancellation handler is registered, so cancelling the waiting coroutine leaves the
        // SDK request running.
        return suspendCancellableCoroutine { cont ->
            requestStarted = true
            logD { "request slotUUID: $slotUUID" }
            DTBAdRequest(context, DTBAdNetworkInfo(ApsAdNetwork.MAX))
                .apply { setSizes(size(slotUUID)) }
                .loadAd(object : DTBAdCallback {
                    override fun onFailure(adError: AdError) {
                        logE {
                            "$type request error: ${adError.message} code: ${adError.code} slotUUID: $slotUUID"
                        }
                        // Both outcomes resume the same continuation, so each request completes
                        // the call exactly once with either Failure or Success.
                        cont.resume(AdLoadResult.Failure(adError))
                    }

                    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                        logD {
                            "$type request success. slotUUID: $slotUUID\""
                        }
                        cont.resume(AdLoadResult.Success(dtbAdResponse))
                    }
                })
        }
    }

    /**
     * Gives the ad size for the slot each time load builds a request; subclasses choose display or
     * video dimensions.
     */
    protected abstract fun size(slotUUID: String): DTBAdSize
}
