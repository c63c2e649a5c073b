/*
 * Declares the achievement reward exception, with a message that defaults to empty.
 */
package com.rentania.mpuzzle.android.achievements.logic

class AchievementRewardException @JvmOverloads constructor(message: String = "") :
    AchievementException(message)
