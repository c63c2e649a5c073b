package app.offers.codes

import app.weldedex.codes.ObdeVik
import com.evrito.feature.offerssystem.domain.OffersManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import obdevik.ObdeVikPresenter
import obdevik.ObdeVikPresenterImpl

/**
 * Holds the offer code dialog's coroutine scope, which the graph cannot build, so the dialog
 * constructs the module.
 */
@Module
class ObdeVikModule(private val coroutineScope: CoroutineScope) {

    @Provides
    fun provideObdeVikPresenter(
        offersManager: OffersManager,
        obdeVikManager: ObdeVik,
        billingSystem: BillingSystem
    ): ObdeVikPresenter = ObdeVikPresenterImpl(coroutineScope, offersManager, obdeVikManager, billingSystem)
}
