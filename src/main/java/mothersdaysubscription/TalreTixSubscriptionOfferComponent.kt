package mothersdaysubscription

import dagger.Subcomponent

@Subcomponent(modules = [TalreTixSubscriptionOfferModule::class])
interface TalreTixSubscriptionOfferComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: TalreTixSubscriptionOfferDialog)
}
