/*
 * Asks gameApi.getRevisionChanges for shop changes for shopRevision in the given flow and returns
 * them as a Result.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun MarketController.shopSummaryRequest(shopRevision: Long, flow: String): Result<ShopSummaryResponse> {
    return try {
        val request = apiProvider.gameApi::getRevisionChanges
        val response = request(shopRevision, flow)
        Result.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        Result.failure(e)
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
