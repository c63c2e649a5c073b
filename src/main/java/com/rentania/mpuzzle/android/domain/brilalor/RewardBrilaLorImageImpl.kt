/*
 * Fetches the reward image from the shop server, stores the response's images-available value, and
 * maps the installed image, if any, to an AccountSinglePuzzle that is saved to the shop repository
 * and returned. It returns null when the request fails with an HTTP or checked error, when the
 * response does not report success, or when there is no installed image that can be mapped.
 */
package com.rentania.mpuzzle.android.domain.brilalor

import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStore
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.evrito.api.ApiServers
import retrofit2.HttpException
import app.puzzle.mode.ShowcaseMapper
import java.util.concurrent.CancellationException

internal class RewardBrilaLorImageImpl(
    private val dataStore: BrilaLorDataStore,
    private val evritoApi: ApiServers,
    private val dataController: ShopRepository
) : ShowcaseItemProvider {

    override suspend fun invoke(): AccountSinglePuzzle? {
        // HTTP and checked failures yield no response; cancellation and other runtime errors propagate
        val response = try {
            evritoApi.shopServer.brilaLorRewardImage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (response == null || !response.isSuccess()) {
            return null
        }
        // This value is stored before mapping, so it is kept even when no installed image comes
        // back.
        dataStore.setImagesAvailable(response.imagesAvailable)
        val accountSinglePuzzle = response.installedImage?.let {
            val accountSinglePuzzle =
                with(ShowcaseMapper) { it.toDomain(response.staticServer) }
            // The mapper can yield null, and only a non-null result is saved.
            if (accountSinglePuzzle != null) {
                dataController.saveAccountSinglePuzzle(accountSinglePuzzle)
            }
            accountSinglePuzzle
        }
        return accountSinglePuzzle
    }
}
