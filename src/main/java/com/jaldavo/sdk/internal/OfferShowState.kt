/*
 * The two states of an offer: first show or already shown.
 */
package com.jaldavo.sdk.internal

enum class OfferShowState {
    FIRST_SHOW,
    SHOWN;
}
