package com.rentania.mpuzzle.android.achievements.logic

/**
 * Exception for achievement config errors
 */
open class AchievementConfigException(message: String = "") : AchievementException(message)
