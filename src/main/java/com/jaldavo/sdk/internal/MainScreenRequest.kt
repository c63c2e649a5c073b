/*
 * Requests main-screen updates from gameApi.getUpdates with the shop revision and flow, returning
 * the reply or an HTTP or checked error as a Result.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import app.api.dto.MainScreenResponse

internal suspend fun MarketController.mainScreenRequest(shopRevision: Long, flow: String): Result<MainScreenResponse> {
    return try {
        val request = apiProvider.gameApi::getUpdates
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
