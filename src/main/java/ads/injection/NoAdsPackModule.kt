/*
 * Holds a coroutine scope and an optional purchase location fixed at construction, and combines
 * them with offers, state and billing dependencies to build the presenter. A null location is
 * forwarded unchanged.
 */
package ads.injection

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import velnonix.VelnoNixPresenter
import velnonix.VelnoNixPresenterImpl
import offers.noads.VelnoNixState

class NoAdsPackModule(
    private val coroutineScope: CoroutineScope,
    private val fromLocation: PurchaseLocation?
) {
    /**
     * Each call builds a new VelnoNixPresenterImpl, and every presenter from one module shares its
     * scope and location.
     */
    fun provideNoAdsPackPresenter(
        offersManager: OffersManager,
        velnoNixManager: VelnoNixState,
        billingSystem: BillingSystem
    ): VelnoNixPresenter {
        return VelnoNixPresenterImpl(
            coroutineScope,
            offersManager,
            velnoNixManager,
            billingSystem,
            fromLocation
        )
    }
}
