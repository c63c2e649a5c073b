/*
 * Snapshot of the main screen's state; every field has a default, so MainState() describes an
 * empty, non-loading screen with a CLAIM button and PIECES layout, and copy can change single
 * fields.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.evrito.feature.dailybonus.data.BonusItemKind

data class MainState(
    val progress: Float = 0f,
    val image: String = "",
    val checkpoints: List<CheckpointModel> = emptyList(),
    val days: List<DayModel> = emptyList(),
    val buttonState: DailyBonusButtonType = DailyBonusButtonType.CLAIM,
    val uiType: BonusItemKind = BonusItemKind.PIECES,
    val isLoading: Boolean = false,
    val isButtonLoading: Boolean = false
)
