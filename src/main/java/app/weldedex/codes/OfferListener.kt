/*
 * Callbacks for an offer's start and end.
 */
package app.weldedex.codes

interface OfferListener {
    fun onOfferStarted()
    fun onOfferEnded()
}
