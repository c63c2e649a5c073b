/*
 * Closed set of events that a tutorial flow can receive. Card and reward clicks carry the step,
 * the premium flag and the card position, while the objects are signals with no arguments. Because
 * the interface is sealed, a when over it can be exhaustive without an else branch.
 */
package com.jaldavo.sdk.internal

import tutorial.TutorialTarget
import com.rentania.utils.Position

sealed interface TutorialEvent {

    /**
     * anchorBounds is nullable, so a card click can arrive with no bounds attached.
     */
    data class OnCardClick(
        val step: Int,
        val isPremium: Boolean,
        val card: Position,
        val anchorBounds: InnerBounds?,
    ) : TutorialEvent

    data class OnRewardClaimClick(
        val step: Int,
        val isPremium: Boolean,
        val card: Position,
    ) : TutorialEvent

    data class OnAddedTutorialTarget(
        val target: TutorialTarget,
    ) : TutorialEvent

    data class OnSendDialogClosed(val isContinue: Boolean) : TutorialEvent

    object OnBackPressed : TutorialEvent

    object OnPreviousStep : TutorialEvent

    object OnNextStep : TutorialEvent

    object OnRetry : TutorialEvent

    object OnTutorialStart : TutorialEvent

    object OnTutorialFinished : TutorialEvent

    object OnSendDialogOpened : TutorialEvent

    object OnTargetHidden : TutorialEvent

    object OnTutorialSkipped : TutorialEvent

    object OnDismiss : TutorialEvent

    object OnRefresh : TutorialEvent
}
