package com.evtavio.sdk.data.enums

/**
 * Currency used for measure payout value
 */
enum class Currency {
    /**
     *  US Dollar
     */
    USD
}
