/*
 * View contract for showing a Black Friday subscription offer built from the given data.
 */
package com.rentania.presentation

import app.blackfriday.offer.BlackFridayOfferData

interface BlackFridayOfferView {
    fun showBlackFridaySubscriptionOffer(data: BlackFridayOfferData)
}
