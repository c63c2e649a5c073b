package subscriptiondiscount

import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [SubscriptionDiscountOfferModule::class])
interface SubscriptionDiscountOfferComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: SubscriptionDiscountOfferDialog)
}
