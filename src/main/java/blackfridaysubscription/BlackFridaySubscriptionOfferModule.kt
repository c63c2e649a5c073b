package blackfridaysubscription

import dagger.Module

/**
 * The Black Friday subscription offer dialog's module: the dialog takes nothing from the graph.
 */
@Module
class BlackFridaySubscriptionOfferModule
