/*
 * Declares injection of dependencies into the SubscriptionTrialOfferDialog created by the factory.
 */
package app.di.subscription

import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferDialog

interface SubscriptionTrialInjector {
    fun inject(target: SubscriptionTrialOfferDialog)
}
