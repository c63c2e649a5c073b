package com.rentania.mpuzzle.android.achievements.logic

/**
 * Exception for the case when achievements are not activated.
 */
open class AchievementNotActivatedException : Exception("Not activated")
