package app.offers.moneybox

import moneyboxoffer.MoneyboxOfferRewardComponent

/**
 * Implemented by the application. The moneybox offer reward dialog casts the application context
 * to this interface and builds its component from the module passed in.
 */
interface MoneyboxOfferRewardComponentProvider {
    fun createMoneyboxOfferRewardComponent(module: MoneyboxOfferRewardModule): MoneyboxOfferRewardComponent
}
