/*
 * Sends a display banner bid request through the network API and turns the outcome into a Result
 * of BidResponse or ErrorType. The call's outcome, success or caught exception, goes through
 * NetworkErrorTransformer before the HTTP status is examined. A 200 with a body yields the body
 * plus response headers. Other outcomes map to ServerError or NetworkError.
 */
package io.oblatec.internal.bidrequest

import io.oblatec.internal.appkey.AppKeyHolder
import io.oblatec.internal.network.NetworkManager
import io.oblatec.internal.network.ServiceResponseHandler
import io.oblatec.internal.result.Err
import io.oblatec.internal.result.Ok
import io.oblatec.internal.result.Result
import io.oblatec.internal.ui.NetworkErrorTransformer
import io.oblatec.sdk.internal.data.BidRequestData
import io.oblatec.sdk.internal.data.BidResponse
import io.oblatec.sdk.internal.data.domain.ErrorType
import io.oblatec.sdk.internal.data.domain.PlacementId
import java.net.HttpURLConnection
import java.util.UUID

internal class MakeDisplayBannerBidRequestUseCase(
        private val networkManager: NetworkManager,
        private val appKeyHolder: AppKeyHolder,
        private val bundleId: String
) : ServiceResponseHandler<MakeDisplayBannerBidRequestUseCase.Params, BidResponse, ErrorType>() {

    /**
     * retryAmount is forwarded to the API unchanged on every call.
     */
    data class Params(val bidRequestData: BidRequestData, val placementId: PlacementId, val retryAmount: Int)

    override suspend fun execute(params: Params): Result<BidResponse, ErrorType> {
        // Any exception thrown by the request becomes an error result
        val response = try {
            // A fresh UUID is generated per execute call, so each retry attempt sends a distinct
            // request id.
            Ok(
                    networkManager.oblatecSDKApi.getDisplayBidRequest(
                            params.bidRequestData,
                            UUID.randomUUID().toString(),
                            params.retryAmount,
                            "display_banner",
                            appKeyHolder.appKey,
                            bundleId,
                            placementId = params.placementId,
                            placementType = "display_banner"
                    )
            )
        } catch (e: Exception) {
            Err(e)
        }
        val result = NetworkErrorTransformer.transformNetworkErrors(response)

        return when (result) {
            is Ok -> {
                // Only exactly 200 counts as success; for example a 204 becomes ServerError(204,
                // errorBody).
                if (result.value.code() == 200) {
                    val body = result.value.body()
                    if (body != null) {
                        Ok(BidResponse(result.value.headers(), body))
                    } else {
                        // A 200 without a body is reported as HTTP 500 with no error body.
                        Err(ErrorType.ServerError(HttpURLConnection.HTTP_INTERNAL_ERROR, null))
                    }
                } else {
                    Err(ErrorType.ServerError(result.value.code(), result.value.errorBody()))
                }
            }

            is Err -> {
                // Wraps whatever error the transformer left in the Err.
                Err(ErrorType.NetworkError(result.error))
            }
        }
    }
}
