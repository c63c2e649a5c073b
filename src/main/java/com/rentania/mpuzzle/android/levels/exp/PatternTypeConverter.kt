/*
 * Stores a PatternType as its id and reads it back with PatternType.fromId; null passes through
 * unchanged.
 */
package com.rentania.mpuzzle.android.levels.exp

import androidx.room.TypeConverter
import app.pattern.PatternType

class PatternTypeConverter {

    @TypeConverter
    fun fromPatternType(patternType: PatternType?): Int? {
        return patternType?.id
    }

    @TypeConverter
    fun toPatternType(value: Int?): PatternType? {
        return value?.let { PatternType.fromId(it) }
    }
}
