/*
 * Callbacks for a view that closes, shows an offer presentation and toggles a loading state.
 */
package com.jaldavo.sdk.internal

interface OfferViewListener {
    fun onClose2()

    fun showPresentation(
        offerPresentation: BaseErrorException,
    )

    fun setLoading(isLoading: Boolean)
}
