/*
 * Sealed root for Black Friday offer presentations, giving read-only access to their shared offer
 * data.
 */
package app.blackfriday.offer

sealed class BlackFridayOfferBase(private val offerData: BlackFridayOfferData) {

    val data: BlackFridayOfferData
        get() = offerData

}
