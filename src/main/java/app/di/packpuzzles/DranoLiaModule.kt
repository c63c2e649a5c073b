/*
 * Wires the DranoLia presenter: a product loader built on the shop repository feeds a presenter
 * that uses the module's coroutine scope.
 */
package app.di.packpuzzles

import app.dranolia.DranoLiaPresenter
import app.dranolia.DranoLiaPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import kotlinx.coroutines.CoroutineScope

class DranoLiaModule(private val coroutineScope: CoroutineScope) {

    /**
     * ProductPresenter is exposed only through its ProductDataSource type.
     */
    fun provideProductInfoLoader(shopHelper: ProductRepository): ProductDataSource =
            ProductPresenter(shopHelper)

    fun provideDranoLiaPresenter(productInfoLoader: ProductDataSource): DranoLiaPresenter =
        DranoLiaPresenterImpl(coroutineScope, productInfoLoader)
}
