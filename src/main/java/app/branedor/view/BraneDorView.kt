/*
 * Display callbacks for the BraneDor tab and its new variant, each taking an offer state or
 * remaining seconds.
 */
package app.branedor.view

import app.store.StoreOffer
import offers2.OfferType

interface BraneDorView {

    fun updateBraneDorTab(offer: StoreOffer.OfferType?, offerSystemState: OfferType)
    fun updateBraneDorTimer(restTimerSeconds: Long)

    fun updateBraneDorNewTab(offerSystemState: OfferType)
    fun updateBraneDorNewTimer(restTimerSeconds: Long)
}
