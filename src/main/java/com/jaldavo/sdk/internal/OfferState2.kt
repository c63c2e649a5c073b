/*
 * Closed set of three offer states that a when can match exhaustively.
 */
package com.jaldavo.sdk.internal

sealed class OfferState2 {
    object Unavailable : OfferState2()

    object Available : OfferState2()

    object Pending : OfferState2()
}
