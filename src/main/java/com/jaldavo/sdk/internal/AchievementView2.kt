/*
 * Defines what an achievement panel view must support: a stage type, an achievement's title, end
 * time, image file and description, solved and total progress, visibility, a banner image, and
 * exiting, which defaults to not accepted.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface AchievementView2 {
    fun setPanelType(type: PuzzleStage)
    fun showAchievement(title: String, endTime: Long, achievement: File, description: String)
    fun updateProgress(solved: Int, total: Int, progress: Float)
    fun setVisible(isVisible: Boolean)
    fun setBanner(banner: File)
    fun exit(isAccepted: Boolean = false)
}
