/*
 * A serializable source of a string value for analytics.
 */
package com.rentania.utils.ad.provider

import java.io.Serializable

interface AnalyticsValueSource : Serializable {

    fun analyticsValue(): String
}
