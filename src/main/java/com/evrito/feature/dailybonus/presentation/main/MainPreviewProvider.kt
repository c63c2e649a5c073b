package com.evrito.feature.dailybonus.presentation.main

import com.evrito.feature.dailybonus.data.BonusItemKind
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.evrito.feature.dailybonus.data.BriteVel

/**
 * Checkpoints fall every 7 days up to 28. Days 7 and 14 are reached, and only day 28 has a reward
 * available.
 */
val previewCheckpoints = listOf(
    CheckpointModel(day = 7, isReached = true, isRewardAvailable = false),
    CheckpointModel(day = 14, isReached = true, isRewardAvailable = false),
    CheckpointModel(day = 21, isReached = false, isRewardAvailable = false),
    CheckpointModel(day = 28, isReached = false, isRewardAvailable = true)
)

/**
 * Seven consecutive days: 1-2 claimed, 3 available and the only one marked closest, 4-7 locked.
 * Day 7 carries two rewards, which exercises a multi-reward cell.
 */
val previewDays = listOf(
    DayModel(
        state = DayState.CLAIMED,
        data = DailyBonusDay(day = 1, index = 1, rewards = listOf(
            BriteVel(type = BonusRewardType.COINS, amount = 100)
        )),
        isClosest = false
    ),
    DayModel(
        state = DayState.CLAIMED,
        data = DailyBonusDay(day = 2, index = 2, rewards = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, amount = 2)
        )),
        isClosest = false
    ),
    DayModel(
        state = DayState.AVAILABLE,
        data = DailyBonusDay(day = 3, index = 3, rewards = listOf(
            BriteVel(type = BonusRewardType.COINS, amount = 250)
        )),
        isClosest = true
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(day = 4, index = 4, rewards = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, amount = 3)
        )),
        isClosest = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(day = 5, index = 5, rewards = listOf(
            BriteVel(type = BonusRewardType.COINS, amount = 350)
        )),
        isClosest = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(day = 6, index = 6, rewards = listOf(
            BriteVel(type = BonusRewardType.MAGNETS, amount = 4)
        )),
        isClosest = false
    ),
    DayModel(
        state = DayState.LOCKED,
        data = DailyBonusDay(day = 7, index = 7, rewards = listOf(
            BriteVel(type = BonusRewardType.COINS, amount = 500),
            BriteVel(type = BonusRewardType.MAGNETS, amount = 5)
        )),
        isClosest = false
    )
)

/**
 * buttonState, isLoading and isButtonLoading keep their MainState defaults here.
 */
val mainPiecesPreview = MainState(
    progress = 0.25f,
    image = "",
    checkpoints = previewCheckpoints,
    days = previewDays,
    uiType = BonusItemKind.PIECES
)

/**
 * Same data as mainPiecesPreview except uiType, so the two previews differ only in layout kind.
 */
val mainTicketsPreview = MainState(
    progress = 0.25f,
    image = "",
    checkpoints = previewCheckpoints,
    days = previewDays,
    uiType = BonusItemKind.TICKETS
)
