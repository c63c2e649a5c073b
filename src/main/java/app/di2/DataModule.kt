/*
 * Wires the shop data layer: a product filter source built from the social puzzle store and
 * subscription manager feeds the shop repository, which in turn backs the anniversary check.
 */
package app.di2

import android.content.Context
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversaryImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import products.filter.ProductFilterProvider
import products.filter.ProductFilterSource

class DataModule() {
    /**
     * Returns the database-backed ShopRepository under its api interface, creating a new instance
     * on each call.
     */
    fun provideDataController(context: Context, productFilters: ProductFilterSource): ShopRepository =
        com.rentania.mpuzzle.android.market.db.ShopRepository(context, productFilters)

    fun provideIsPuzzleAnniversary(dataController: ShopRepository): IsPuzzleAnniversary = IsPuzzleAnniversaryImpl(dataController)

    fun provideProductFilterProvider(repository: SocialPuzzleStore, subscribeManager: SubscribeManager): ProductFilterSource {
        return ProductFilterProvider(repository, subscribeManager)
    }
}
