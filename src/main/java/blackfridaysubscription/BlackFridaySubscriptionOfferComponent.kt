package blackfridaysubscription

import blackfriday.BlackFridaySubscriptionOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [BlackFridaySubscriptionOfferModule::class])
interface BlackFridaySubscriptionOfferComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: BlackFridaySubscriptionOfferDialog)
}
