package com.rentania.mpuzzle.android.achievements.logic

/**
 * Exception for achievements localization loading error.
 */
class AchievementLocalizationNotFoundException() : AchievementException()
