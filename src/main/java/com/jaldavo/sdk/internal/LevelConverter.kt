/*
 * Maps DifficultyLevel to and from an Int code, passing null through unchanged in both directions.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

class LevelConverter {
    fun encodeLevel(level: DifficultyLevel?): Int? = level?.let { LevelCodes.toCode(it) }

    fun decodeLevel(value: Int?): DifficultyLevel? = value?.let { LevelCodes.fromCode(it) }
}
