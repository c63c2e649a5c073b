/*
 * Two offer kinds; their ordinals follow declaration order, NEW first.
 */
package com.jaldavo.sdk.internal

enum class OfferKind {
    NEW,
    CHARITY,
}
