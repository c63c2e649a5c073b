/*
 * Stores ExperienceType in Room as fixed lowercase strings and maps those strings back.
 */
package com.rentania.mpuzzle.android.levels.exp

import androidx.room.TypeConverter

class ExperienceTypeConverter {

    @TypeConverter
    fun fromType(type: ExperienceType): String {
        return when (type) {
            ExperienceType.SOLVE_PUZZLE -> "solve_puzzle"
            ExperienceType.SERVER_EXP -> "server_exp"
        }
    }

    @TypeConverter
    fun toType(type: String): ExperienceType {
        // Any other stored string throws a RuntimeException, so renaming a stored string breaks
        // reading of existing rows.
        return when (type) {
            "solve_puzzle" -> ExperienceType.SOLVE_PUZZLE
            "server_exp" -> ExperienceType.SERVER_EXP
            else -> throw RuntimeException("unknown ExperienceType")
        }
    }

    companion object
}
