package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListView

/**
 * View contract for the achievements list; sound playback is keyed by achievement and holder.
 */
interface AchievementView : ViewCallbacks3<AchievementsListView> {
    fun showAchievement(achievementId: Int)
    fun playAchievementSound(sound: AchievementAnimationType, achievementId: Int, holderIndex: Int)
    fun onHide()

    fun onClose()
}
