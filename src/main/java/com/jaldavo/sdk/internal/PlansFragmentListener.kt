package com.jaldavo.sdk.internal

import com.rentania.presentation.plans.SubscriptionNewPlansFragment

/**
 * Hands a SubscriptionNewPlansFragment to an implementer through bind.
 */
interface PlansFragmentListener {
    fun bind(fragment: SubscriptionNewPlansFragment)
}
