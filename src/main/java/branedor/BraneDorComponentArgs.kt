package branedor

import app.belvador.BelvaDorManager
import app.store.StoreOffer
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.api.ShopRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import offer.OfferPresenter
import offer.OfferPresenterImpl
import offers2.OfferType

/**
 * Holds the conversion offer dialog's scope, the offer system's state and the store offer shown,
 * which the graph cannot build, so the dialog constructs the module.
 */
@Module
class BraneDorComponentArgs(
    private val coroutineScope: CoroutineScope,
    private val systemOfferState: OfferType,
    private val offerType: StoreOffer.OfferType
) {

    @Provides
    fun provideBraneDorPresenter(
        billingService: BillingSystem,
        marketRepository: ShopRepository,
        offerConversion: BraneDorManager,
        belvaDorInteractor: BelvaDorManager,
        onNoPrices: ConversionCallback
    ): OfferPresenter = OfferPresenterImpl(
        coroutineScope,
        billingService,
        marketRepository,
        offerConversion,
        belvaDorInteractor,
        systemOfferState,
        offerType,
        onNoPrices
    )
}
