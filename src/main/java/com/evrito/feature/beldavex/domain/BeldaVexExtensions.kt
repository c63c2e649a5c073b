/*
 * Extension helpers for this feature's domain layer. They turn config date values into UTC
 * Calendars and map the server's integer status code to BeldaVexStatus. They also convert event
 * DTOs into server-data models, converting nested progress and rewards along the way.
 */
package com.evrito.feature.beldavex.domain

import app.config.BeldaVexConfig
import app.beldavex.BeldaVexEventDto
import app.beldavex.BeldaVexProgressDto
import app.beldavex.BeldaVexRewardsDto
import com.rentania.utils.TimeUtils
import com.evrito.feature.beldavex.data.BeldaVexProgressServerData
import com.evrito.feature.beldavex.data.BeldaVexRewardsServerData
import com.evrito.feature.beldavex.data.BeldaVexServerData
import com.evrito.feature.beldavex.data.BeldaVexStatus
import java.util.Calendar

/**
 * A getter with no backing field, so each read calls createCalendarUTC again and nothing is
 * cached.
 */
val BeldaVexConfig.EventConfig.endCal: Calendar
    get() = TimeUtils.createCalendarUTC(endDate)

val BeldaVexConfig.EventConfig.startCal: Calendar
    get() = TimeUtils.createCalendarUTC(startDate)

/**
 * Only codes 1 to 3 are known. Any other code throws IllegalArgumentException, and so do
 * isFinished and isStarted, which read this.
 */
val BeldaVexServerData.statusType: BeldaVexStatus
    get() = when (this.status) {
        1 -> BeldaVexStatus.STARTED
        2 -> BeldaVexStatus.COMPLETED
        3 -> BeldaVexStatus.EXPIRED
        else -> throw IllegalArgumentException("Unknown status code: ${this.status}")
    }

/**
 * The when has no else branch, so adding a BeldaVexStatus value will not compile until it is
 * handled here.
 */
fun BeldaVexServerData.isFinished(): Boolean =
    when (statusType) {
        BeldaVexStatus.COMPLETED -> true
        BeldaVexStatus.EXPIRED -> true
        BeldaVexStatus.STARTED -> false
    }

fun BeldaVexServerData.isStarted(): Boolean {
    return statusType == BeldaVexStatus.STARTED
}

/**
 * Conversion is nested: progress.toData() in turn converts its rewards with
 * BeldaVexRewardsDto.toData().
 */
fun BeldaVexEventDto.toData(): BeldaVexServerData {
    return BeldaVexServerData(
        name = name,
        startDate = startDate,
        status = status,
        progress = progress.toData()
    )
}

fun BeldaVexProgressDto.toData(): BeldaVexProgressServerData {
    return BeldaVexProgressServerData(
        points = points,
        stepIndex = stepIndex,
        hasPremium = hasPremium,
        rewards = rewards.toData(),
        grandReward = grandReward
    )
}

fun BeldaVexRewardsDto.toData(): BeldaVexRewardsServerData {
    return BeldaVexRewardsServerData(
        free = free,
        premium = premium
    )
}
