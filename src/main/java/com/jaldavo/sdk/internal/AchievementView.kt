/*
 * Contract for a view that shows an achievement by id, plays its sound for a holder index, and
 * handles hide and close.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListView
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AchievementView : MvpView<AchievementsListView> {
    fun showAchievement(achievementId: Int)
    fun playAchievementSound(sound: AchievementAnimationType, achievementId: Int, holderIndex: Int)
    fun onHide()

    fun onClose()
}
