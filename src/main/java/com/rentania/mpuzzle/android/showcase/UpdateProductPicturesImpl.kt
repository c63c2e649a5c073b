package com.rentania.mpuzzle.android.showcase

import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.evrito.api.ApiServers
import app.puzzle.mode.ShowcaseMapper
import com.rentania.utils.runCatchingCancelable

class UpdateProductPicturesImpl(
    private val evritoApi: ApiServers,
    private val dataController: ShopRepository
) : UpdateProductPictures {

    override suspend operator fun invoke() {
        // A failed call, or a response without isSuccess, saves nothing and leaves stored pictures
        // as they were.
        runCatchingCancelable { evritoApi.shopServer.installedPicturesGet(1000, 0) }
            .onSuccess { response ->
                if(response.isSuccess) {
                    val productPictures = response.installedPictures.map {
                        ShowcaseMapper.instance.toDomain(it, response.staticServer)
                    }
                    // The whole mapped list is saved in a single call.
                    dataController.saveProductPictures(productPictures)
                }
            }
    }
}
