package mothersdaysubscription

import dagger.Module

/**
 * The TalreTix subscription offer dialog's module: the dialog takes nothing from the graph.
 */
@Module
class TalreTixSubscriptionOfferModule
