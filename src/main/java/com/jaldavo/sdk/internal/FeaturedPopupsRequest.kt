/*
 * Calls gameApi.fetchFlow for the given flow and returns its response as a Result, rethrowing
 * cancellation and non-HTTP runtime exceptions.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun MarketController.featuredPopupsRequest(flow: String): Result<FeaturedPopupsResponse> {
    return try {
        val request = apiProvider.gameApi::fetchFlow
        val response = request.invoke(
            flow,
        )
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
