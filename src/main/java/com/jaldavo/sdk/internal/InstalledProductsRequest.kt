/*
 * Fetches installed products from gameApi and wraps the reply in a Result, turning HTTP errors and
 * checked exceptions into failures.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun MarketController.installedProductsRequest(): Result<InstalledProductsResponse> {
    return try {
        val response = apiProvider.gameApi.getInstalledProducts()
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
