/*
 * Converts server pass data into status and progress models and maps numeric status codes to an
 * enum. The `isStarted` and `isFinished` flags and the calendar helpers are all built on those
 * conversions.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import java.util.Calendar
import app.recipe.EventConfig
import com.evrito.feature.beldavex.data.BeldaVexProgressServerData

internal fun BeldaVexEventDto.toPassStatusInfo() = PassStatusInfo(
    name,
    startDate,
    status,
    progress.toUiPass()
)

internal fun PassPresentationModel.toUiPass() =
    BeldaVexProgressServerData(points, stepIndex, hasPremium, rewards.toUiReward(), grandReward)

internal fun RewardModel.toUiReward() = BeldaVexRewards(free, premium)

 internal enum class PassStatus {
    STARTED,
    COMPLETED,
    EXPIRED
}

/**
 * Codes 1 to 3 map to the enum. Any other code throws, so `isStarted` and `isFinished` throw for
 * it as well.
 */
internal fun PassStatusInfo.toStatus() = when (status) {
    1 -> PassStatus.STARTED
    2 -> PassStatus.COMPLETED
    3 -> PassStatus.EXPIRED
    else -> throw IllegalArgumentException("Unknown status code: ${status}")
}

 internal val PassStatusInfo.isStarted: Boolean
    get() = toStatus() == PassStatus.STARTED

 /**
  * Finished means either COMPLETED or EXPIRED. The exhaustive `when` makes the compiler flag any
  * new enum value.
  */
 internal val PassStatusInfo.isFinished: Boolean
    get() {
        val status = toStatus()
        return when (status) {
            PassStatus.COMPLETED -> true
            PassStatus.EXPIRED -> true
            PassStatus.STARTED -> false
        }
    }

/**
 * Both calendars are built in UTC from the event's stored dates.
 */
internal fun BeldaVexConfig3.EventConfig.toStartCalendar(): Calendar =
    TimeUtils.createCalendarUTC(startDate)

internal fun BeldaVexConfig3.EventConfig.toEndCalendar(): Calendar =
    TimeUtils.createCalendarUTC(endDate)
