/*
 * Wraps a private integer achievement id as a Marker8 implementation.
 */
package com.jaldavo.sdk.internal

class AchievementId(private val achievementId: Int) : Marker8
