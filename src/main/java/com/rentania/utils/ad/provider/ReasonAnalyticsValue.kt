package com.rentania.utils.ad.provider

import ads.InterstitialReason

/**
 * @param reason используется для получения значения для аналитики
 */
class ReasonAnalyticsValue(
        private val reason: InterstitialReason
) : AnalyticsValueSource {

    /**
     * The reason's value is passed through unchanged.
     */
    override fun analyticsValue(): String = reason.value
}
