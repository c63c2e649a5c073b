/*
 * Callback interface for achievement unlocks, updates and clearing.
 */
package com.jaldavo.sdk.internal

interface AchievementListener {
    fun onAchievementUnlocked(achievement: Achievement2)
    fun onAchievementsUpdated()
    fun onAchievementsCleared()
}
