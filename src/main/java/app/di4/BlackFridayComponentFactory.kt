package app.di4

import app.blackfriday.di.BlackFridayDoubleOfferComponent
import app.blackfriday.di.BlackFridayDoubleOfferModule
import app.dialog.BlackFridaySubscriptionOfferModule
import app.dialog.DialogInjector

/**
 * Each offer dialog gets its own component, built from its own module.
 */
interface BlackFridayComponentFactory {

    fun createBlackFridaySubscriptionOfferComponent(
        module: BlackFridaySubscriptionOfferModule
    ): DialogInjector

    fun createBlackFridayDoubleOfferComponent(
        module: BlackFridayDoubleOfferModule
    ): BlackFridayDoubleOfferComponent
}
