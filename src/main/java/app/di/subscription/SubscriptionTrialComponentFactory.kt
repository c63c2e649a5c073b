/*
 * Builds a trial-offer injector from a module carrying per-offer values.
 */
package app.di.subscription

interface SubscriptionTrialComponentFactory {
    fun createSubscriptionTrialOfferComponent(module: SubscriptionTrialModule): SubscriptionTrialInjector
}
