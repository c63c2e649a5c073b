package tutorial

import com.evrito.feature.beldavex.data.BeldaVexEndReason

sealed class TutorialEvent {

    object Started : TutorialEvent()

    object Dismissed : TutorialEvent()

    /**
     * Carries the BeldaVexEndReason for why the season pass ended.
     */
    internal data class OnSeasonFinished(val type: BeldaVexEndReason) : TutorialEvent()

    object Skipped : TutorialEvent()
}
