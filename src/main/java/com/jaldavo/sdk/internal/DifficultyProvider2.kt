/*
 * Suspending lookup of grouping settings for a difficulty, with a nullable result.
 */
package com.jaldavo.sdk.internal

import app.pattern.GroupingConfig

interface DifficultyProvider2 {
    suspend fun getSettings(difficulty: Difficulty2): GroupingConfig?
}
