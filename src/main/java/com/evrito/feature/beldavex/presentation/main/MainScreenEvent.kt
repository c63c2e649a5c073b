/*
 * Sealed set of events the main screen can emit, so a `when` over them can be exhaustive; objects
 * carry no data, while data classes carry a step number, premium flag, reward card, dialog choice
 * or tutorial target.
 */
package com.evrito.feature.beldavex.presentation.main

import androidx.compose.ui.geometry.Rect as AnchorBounds
import tutorial.TutorialTarget

sealed interface MainScreenEvent {
    object OnScreenShown : MainScreenEvent
    object OnScreenHidden : MainScreenEvent
    object OnRefresh : MainScreenEvent
    object OnHelpClick : MainScreenEvent
    object OnCloseClick : MainScreenEvent
    data class OnRewardClaimClick(
        val step: Int,
        val isPremium: Boolean,
        val card: StepRewardCard,
    ) : MainScreenEvent
    object OnRetryClick : MainScreenEvent
    data class OnSendDialogClosed(
        val isContinue: Boolean
    ) : MainScreenEvent
    object OnInfoClick : MainScreenEvent

    /**
     * Same fields as `OnRewardClaimClick`, plus anchor bounds that may be null.
     */
    data class OnCardClick(
        val step: Int,
        val isPremium: Boolean,
        val card: StepRewardCard,
        val anchorBounds: AnchorBounds?,
    ) : MainScreenEvent
    object OnTutorialNext : MainScreenEvent
    object OnTutorialSkip : MainScreenEvent
    data class OnAddedTutorialTarget(val target: TutorialTarget) : MainScreenEvent
    object OnBackClick : MainScreenEvent
    object OnSkipClick : MainScreenEvent
}
