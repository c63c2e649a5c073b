/*
 * Immutable screen state for the daily bonus view. It holds progress, an image string,
 * checkpoints, days, a button action, a bonus kind and two loading flags.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.BonusItemKind

internal data class MainState2(
    val progress: Float = 0f,
    val image: String = "",
    val checkpoints: List<Checkpoint3> = emptyList(),
    val days: List<DayModel> = emptyList(),
    val buttonState: ButtonAction = ButtonAction.CLAIM,
    val uiType: BonusItemKind = BonusItemKind.PIECES,
    val isLoading: Boolean = false,
    val isButtonLoading: Boolean = false
) {
    /**
     * Replaces the generated text and prints every field under the label MainState.
     */
    override fun toString(): String =
        "MainState(progress=$progress, image=$image, checkpoints=$checkpoints, days=$days, " +
                "buttonState=$buttonState, uiType=$uiType, isLoading=$isLoading, isButtonLoading=$isButtonLoading)"
}
