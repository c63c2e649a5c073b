package com.rentania.mpuzzle.android.achievements.logic

import achievement.AchievementActiveHoursEvent
import achievement.AchievementBuyForCoinsEvent
import achievement.AchievementBuySubscriptionEvent
import achievement.AchievementCoinsEvent
import achievement.AchievementDefaultEvent
import achievement.AchievementEvent
import achievement.AchievementGenericEvent
import achievement.AchievementPackCompleteEvent
import achievement.AchievementPacksWithSolvedPuzzleEvent
import achievement.AchievementPiecesEvent
import achievement.AchievementReachedLevelEvent
import achievement.AchievementSolvedPuzzlesEvent
import achievement.AchievementSpentCoinsEvent
import achievement.AchievementUsedBoosterEvent

class AchievementsManagerImpl {

    /**
     * Branches are tested top to bottom, so a subtype listed after its supertype would never be
     * reached. Any event class not listed here throws AchievementException, so each new event type
     * needs its own branch.
     */
    private suspend fun dispatchRegisteredEvent(event: AchievementEvent) {
        when (event) {
            is AchievementDefaultEvent -> processDefaultEvent(event)
            is AchievementPiecesEvent -> processPiecesEvent(event)
            is AchievementReachedLevelEvent -> processReachedLevelEvent(event)
            is AchievementSolvedPuzzlesEvent -> processSolvedPuzzlesEvent(event)
            is AchievementGenericEvent -> processGenericEvent(event)
            is AchievementUsedBoosterEvent -> processUsedBoosterEvent(event)
            is AchievementCoinsEvent -> processCoinsEvent(event)
            is AchievementSpentCoinsEvent -> processSpentCoinsEvent(event)
            is AchievementBuyForCoinsEvent -> processBuyForCoinsEvent(event)
            is AchievementActiveHoursEvent -> processActiveHoursEvent(event)
            is AchievementPackCompleteEvent -> processPackCompleteEvent(event)
            is AchievementBuySubscriptionEvent -> processBuySubscriptionEvent(event)
            is AchievementPacksWithSolvedPuzzleEvent -> processPacksWithSolvedPuzzleEvent(event)
            else -> throw AchievementException("Unknown event=$event")
        }
    }
}
