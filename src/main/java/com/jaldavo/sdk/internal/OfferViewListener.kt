package com.jaldavo.sdk.internal

/**
 * Implementers receive close, presentation and loading-state callbacks.
 */
internal interface OfferViewListener {
    fun onClose2()

    fun showPresentation(
        offerPresentation: BaseErrorException,
    )

    fun setLoading(isLoading: Boolean)
}
