/*
 * Loads subscription products by calling gameApi.getAchievements with no arguments and returns the
 * reply in a Result.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import app.api.dto.SubscriptionProductsResponse

internal suspend fun MarketController.subscriptionProductsRequest(): Result<SubscriptionProductsResponse> {
    return try {
        val request = apiProvider.gameApi::getAchievements
        val response = request()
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
