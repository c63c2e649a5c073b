/*
 * Declares how the two Black Friday offer components are created: each method takes that offer's
 * module and returns its component, and the implementing class does the construction.
 */
package app.di4

import blackfridaydouble.BlackFridayDoubleOfferComponent
import blackfridaydouble.BlackFridayDoubleOfferModule
import blackfridaysubscription.BlackFridaySubscriptionOfferComponent
import blackfridaysubscription.BlackFridaySubscriptionOfferModule

interface BlackFridayComponentFactory {

    fun createBlackFridaySubscriptionOfferComponent(
        module: BlackFridaySubscriptionOfferModule
    ): BlackFridaySubscriptionOfferComponent

    fun createBlackFridayDoubleOfferComponent(
        module: BlackFridayDoubleOfferModule
    ): BlackFridayDoubleOfferComponent
}
