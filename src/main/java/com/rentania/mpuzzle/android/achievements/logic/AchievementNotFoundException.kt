/*
 * Declares the exception for an achievement lookup that finds nothing.
 */
package com.rentania.mpuzzle.android.achievements.logic

class AchievementNotFoundException : AchievementException()
