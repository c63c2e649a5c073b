/*
 * Fixed sample data for previews of the main screen: four checkpoints, seven days, and two
 * MainState values built from them that differ only in uiType.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.evrito.feature.dailybonus.data.BonusItemKind
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.evrito.feature.dailybonus.data.BriteVel

/**
 * Checkpoints fall on days 7, 14, 21 and 28; the first two are open, the last two closed, and only
 * day 28 is marked big.
 */
val previewCheckpoints = listOf(
    CheckpointModel(day = 7, isOpen = true, isBig = false),
    CheckpointModel(day = 14, isOpen = true, isBig = false),
    CheckpointModel(day = 21, isOpen = false, isBig = false),
    CheckpointModel(day = 28, isOpen = false, isBig = true)
)

/**
 * One week that covers every DayState: days 1 and 2 are claimed, day 3 is available and flagged as
 * today, and days 4 to 7 are locked. Rewards alternate between coins and magnets, and day 7 holds
 * two rewards, so a day with several rewards is shown too. Week and month indices are equal for
 * every day here.
 */
val previewDays = listOf(
    DayModel(
        state = DayState.CLAIMED,
        data = DailyBonusDay(dayOfWeekIndex = 1, dayOfMonthIndex = 1, reward = listOf(
            BriteVel(type = BonusRewardType.COINS, value = 100)
        )),
        isToday = false
    ),
    DayModel(
        state = DayState.CLAIMED,
        data = DailyBonusDay(dayOfWeekIndex = 2, dayOfMonthIndex = 2, reward = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, value = 2)
        )),
        isToday = false
    ),
    DayModel(
        state = DayState.AVAILABLE,
        data = DailyBonusDay(dayOfWeekIndex = 3, dayOfMonthIndex = 3, reward = listOf(
            BriteVel(type = BonusRewardType.COINS, value = 250)
        )),
        isToday = true
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(dayOfWeekIndex = 4, dayOfMonthIndex = 4, reward = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, value = 3)
        )),
        isToday = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(dayOfWeekIndex = 5, dayOfMonthIndex = 5, reward = listOf(
            BriteVel(type = BonusRewardType.COINS, value = 350)
        )),
        isToday = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(dayOfWeekIndex = 6, dayOfMonthIndex = 6, reward = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, value = 4)
        )),
        isToday = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(dayOfWeekIndex = 7, dayOfMonthIndex = 7, reward = listOf(
            BriteVel(type = BonusRewardType.COINS, value = 500),
            BriteVel(type = BonusRewardType.MAGNETS, value = 5)
        )),
        isToday = false
    )
)

/**
 * buttonState, isLoading and isButtonLoading keep the MainState defaults, so this shows a CLAIM
 * button with no loading at 25% progress.
 */
val mainPiecesPreview = MainState(
    progress = 0.25f,
    image = "",
    checkpoints = previewCheckpoints,
    days = previewDays,
    uiType = BonusItemKind.PIECES
)

/**
 * Identical to mainPiecesPreview except uiType is TICKETS, so comparing the two shows only that
 * field's effect.
 */
val mainTicketsPreview = MainState(
    progress = 0.25f,
    image = "",
    checkpoints = previewCheckpoints,
    days = previewDays,
    uiType = BonusItemKind.TICKETS
)
