/*
 * Builds fixed sample data for previews: two coin reward cards, a three-step list that reuses
 * them, and a loaded MainState with sample text. Kotlin initializes top-level values in file
 * order, so the cards must stay above stepsPreview and stepsPreview above mainPreview.
 */
package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.data.RewardType
import java.io.File

/**
 * Only step 0's free card uses this AVAILABLE variant; every other card in the list is the
 * NOT_AVAILABLE one below.
 */
val coinsRewardAvailable: StepRewardCard = StepRewardCard(
    type = RewardType.COINS,
    icon = File(""),
    text = "500",
    status = GrandRewardStatus.AVAILABLE,
    isLoading = false,
    rewards = emptyList(),
)

val coinsReward: StepRewardCard = StepRewardCard(
    type = RewardType.COINS,
    icon = File(""),
    text = "500",
    status = GrandRewardStatus.NOT_AVAILABLE,
    isLoading = false,
    rewards = emptyList(),
)

val stepsPreview: List<StepModel> = listOf(
    StepModel(
        index = 0,
        freeCard = coinsRewardAvailable,
        premiumCard = coinsReward,
    ),
    StepModel(
        index = 1,
        freeCard = coinsReward,
        premiumCard = coinsReward,
    ),
    StepModel(
        index = 2,
        freeCard = coinsReward,
        premiumCard = coinsReward,
    ),
)

/**
 * A stepPoints of 2 out of a stepTarget of 3 gives about 0.666, written here as 0.66f. The grand
 * prize strings embed HTML font tags to colour phrases.
 */
val mainPreview: MainState = MainState(
    points = 2,
    stepIndex = 0,
    stepTarget = 3,
    stepPoints = 2,
    stepProgress = 0.66f,
    totalProgress = 0.022f,
    screenState = ScreenState.LOADED,
    steps = stepsPreview,
    l = MainLocalization(
        headerTitle = "Anniversary\npass",
        headerGoldenTicketTitle = "Golden ticket",
        sidePanBlockTitlePremium = "Golden\nticket",
        sidePanBlockTitleFree = "Free",
        grandPrizeTitle = "Grand Prize",
        grandPrizeDescriptionLockedNoGT = "Buy the <font color='#E37521'>Golden Ticket</font> to get access to the <font color='#E37521'>Grand Prize</font> at the end of the season!",
        grandPrizeDescriptionLockedWithGT = "Complete level 30 to get a <font color='#E37521'>Grand Prize</font>!",
        grandPrizeDescriptionUnlocked = "Congratulations! Now you can claim the main prize",
    )
)
