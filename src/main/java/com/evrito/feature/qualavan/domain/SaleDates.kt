/*
 * Turns an offer config's start and end dates into calendars; an offer is actual only when it is
 * enabled and now lies within both ends, inclusive.
 */
package com.evrito.feature.qualavan.domain

import app.config.QualaVanConfig
import com.rentania.utils.TimeUtils
import java.util.Calendar

fun QualaVanConfig.OfferConfig.getEndDateCal(): Calendar = TimeUtils.createCalendar(endDate)
fun QualaVanConfig.OfferConfig.getStartDateCal(): Calendar = TimeUtils.createCalendar(startDate)

fun QualaVanConfig.OfferConfig.isActual(now: Calendar): Boolean =
    isEnabled && now <= getEndDateCal() && now >= getStartDateCal()
