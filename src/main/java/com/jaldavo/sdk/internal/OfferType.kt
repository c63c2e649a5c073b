package com.jaldavo.sdk.internal

/**
 * Types of offers.
 */
enum class OfferType {
    /**
     * Listed first, so DEFAULT has ordinal 0 and leads values().
     */
    DEFAULT,
    CHURN_OFFER
}
