/*
 * Holds the main screen's display strings; every field defaults to empty, so a state can be built
 * before any text arrives.
 */
package com.evrito.feature.beldavex.presentation.main

data class MainLocalization(
    val headerTitle: String = "",
    val headerGoldenTicketTitle: String = "",
    val sidePanBlockTitlePremium: String = "",
    val sidePanBlockTitleFree: String = "",
    val grandPrizeTitle: String = "",
    val grandPrizeDescriptionLockedNoGT: String = "",
    val grandPrizeDescriptionLockedWithGT: String = "",
    val grandPrizeDescriptionUnlocked: String = "",
)
