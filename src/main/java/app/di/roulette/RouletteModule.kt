/*
 * Provides roulette-related objects. A data store built on the context feeds the image check,
 * which also takes the API servers, while the roulette reward check is built only from the shop
 * repository.
 */
package app.di.roulette

import android.content.Context
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStore
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStoreImpl
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImages
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImagesImpl
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteReward
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteRewardImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.evrito.api.ApiServers

class RouletteModule {

    fun provideBrilaLorDataStore(context: Context): BrilaLorDataStore = BrilaLorDataStoreImpl(context)

    fun provideCheckBrilaLorImages(dataStore: BrilaLorDataStore, evritoApi: ApiServers): CheckBrilaLorImages =
        CheckBrilaLorImagesImpl(dataStore, evritoApi)

    /**
     * The shop repository arrives as dataController and is passed on unchanged.
     */
    fun provideIsRouletteReward(dataController: ShopRepository): IsPuzzleRouletteReward = IsPuzzleRouletteRewardImpl(dataController)

}
