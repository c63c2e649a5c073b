/*
 * Close tells the receiver whether the offer was accepted; defaults to false.
 */
package com.evrito.feature.qualavan.presentation.offer

/**
 * Navigation
 */
sealed interface OfferAction {
    data class Close(val isActionAccepted: Boolean = false) : OfferAction
}
