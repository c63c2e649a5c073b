package com.rentania.mpuzzle.android.achievements.logic

/**
 * Exception for skin loading error.
 */
class AchievementFileNotFoundException(message: String = "") : AchievementSkinException(message)
