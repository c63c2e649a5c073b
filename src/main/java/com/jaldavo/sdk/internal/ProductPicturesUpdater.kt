/*
 * Fetches the first page of up to 1000 records from the settings API and, on success, saves its
 * installed pictures as offer models built with the response's static server. Request failures
 * other than cancellation and runtime errors end the call without saving.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.rentania.mpuzzle.android.market.api.DataController
import com.evrito.api.ApiServers

class ProductPicturesUpdater(
    private val evritoApi: ApiServers,
    private val dataController: DataController,
) : ProductPicturesUseCase {

    override suspend fun invoke() {
        // HTTP and non-runtime failures yield null; cancellation and other runtime errors propagate
        val remoteData = try {
            evritoApi.settings.getPagedRecords(pageSize = 1000, page = 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A null or unsuccessful response saves nothing, so the existing entries stay.
        if (remoteData?.isSuccessful() == true) {
            dataController.saveEntries(
                remoteData.installedPictures
                    .map { ProductPictureMapper.toOfferModel(it, remoteData.staticServer) }
            )
        }
    }
}
