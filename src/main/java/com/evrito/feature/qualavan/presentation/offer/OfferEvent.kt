/*
 * The two user inputs the offer screen forwards: closing and subscribing.
 */
package com.evrito.feature.qualavan.presentation.offer

/**
 * UI to VM
 */
sealed interface OfferEvent {
    object CloseClicked : OfferEvent
    object SubscribeClicked : OfferEvent
}
