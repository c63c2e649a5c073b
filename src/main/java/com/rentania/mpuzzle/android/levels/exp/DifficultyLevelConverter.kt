/*
 * Lets Room store a DifficultyLevel as an Int by handing both directions to DifficultyConverter; a
 * null value stays null either way.
 */
package com.rentania.mpuzzle.android.levels.exp

import androidx.room.TypeConverter
import com.rentania.mpuzzle.database.DifficultyConverter
import app.pattern.DifficultyLevel

class DifficultyLevelConverter {

    @TypeConverter
    fun fromDifficultyLevel(level: DifficultyLevel?): Int? {
        return level?.let { DifficultyConverter.toInt(it) }
    }

    @TypeConverter
    fun toDifficultyLevel(value: Int?): DifficultyLevel? {
        return value?.let { DifficultyConverter.toDifficultyLevel(it) }
    }
}
