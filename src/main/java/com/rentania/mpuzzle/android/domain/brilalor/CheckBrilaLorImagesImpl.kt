/*
 * Asks the shop server whether images are available and stores the answer, which
 * BrilaLorManagerImpl then uses to choose its prize list.
 */
package com.rentania.mpuzzle.android.domain.brilalor

import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStore
import com.evrito.api.ApiServers
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class CheckBrilaLorImagesImpl(
    private val dataStore: BrilaLorDataStore,
    private val evritoApi: ApiServers,
) : CheckBrilaLorImages {
    override suspend fun invoke() {
        // HTTP and checked failures are ignored; cancellation and other runtime errors propagate
        val response = try {
            evritoApi.shopServer.brilaLorCheckImages()
        } catch (ex: HttpException) {
            null
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: RuntimeException) {
            throw ex
        } catch (ex: Throwable) {
            null
        }
        // A failed call or a response not marked as success leaves the stored flag unchanged, so
        // its previous value stays in use.
        if (response != null && response.isSuccess())
            dataStore.setImagesAvailable(response.imagesAvailable)
    }
}
