package com.rentania.mpuzzle.android.achievements.logic

/**
 * Base exception for achievements graphics loading errors.
 */
open class AchievementSkinException(message: String = "") : AchievementException(message)
