/*
 * Display contract for the achievements list: loading indicator, full list, error state and
 * single-item updates, plus goals visibility callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

import achievement2.AchievementDataItem
import app.goals.GoalsVisibilityListener

interface AchievementsListView : GoalsVisibilityListener {
    override fun onHidden()
    override fun onShown()
    fun setLoadingIsVisible(value: Boolean)
    fun showAchievements(items: List<AchievementDataItem>)
    fun showError()
    fun updateAchievement(item: AchievementDataItem)
}
