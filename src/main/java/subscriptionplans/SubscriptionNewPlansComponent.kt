package subscriptionplans

import com.rentania.presentation.plans.SubscriptionNewPlansFragment
import dagger.Subcomponent

@Subcomponent(modules = [SubscriptionNewPlansModule::class])
interface SubscriptionNewPlansComponent {

    /**
     * Fills the screen's presenter from this subcomponent's graph.
     */
    fun inject(fragment: SubscriptionNewPlansFragment)
}
