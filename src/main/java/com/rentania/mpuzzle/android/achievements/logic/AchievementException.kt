package com.rentania.mpuzzle.android.achievements.logic

/**
 * Base exception for achievement errors
 */
open class AchievementException(message: String = "") : Exception(message)
