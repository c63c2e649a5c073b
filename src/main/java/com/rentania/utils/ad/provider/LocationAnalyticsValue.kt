/*
 * Reports a reward location to analytics as the location's value string.
 */
package com.rentania.utils.ad.provider

import ads.RewardLocation

class LocationAnalyticsValue(
    private val location: RewardLocation
) : AnalyticsValueSource {
    override fun analyticsValue(): String = location.value
}
