/*
 * Describes each pattern kind by a numeric id, a freeform flag and a string name, with companion
 * lookups by id and by name that return null for unknown input. Only DEFAULT is not freeform.
 */
package com.jaldavo.sdk.internal

enum class PatternType(val id: Int,
                       val isFreeform: Boolean,
                       val patternName: String) {
    DEFAULT(0, false, "default"),
    RADIAL(1, true, "radial"),
    /**
     * The name is "vegetal", so fromPatternName("floral") returns null.
     */
    FLORAL(2, true, "vegetal"),
    ANIMAL(3, true, "animal"),
    MANDALA(4, true, "mandala"),
    CIRCLE(5, true, "circle");

    companion object {
        @JvmStatic
        fun fromId(id: Int): PatternType? {
            when(id) {
                0 -> return DEFAULT
                1 -> return RADIAL
                2 -> return FLORAL
                3 -> return ANIMAL
                4 -> return MANDALA
                5 -> return CIRCLE
                else -> return null
            }
        }

        @JvmStatic
        fun patternNameOf(patternType: PatternType): String? {
            return patternType.patternName
        }

        @JvmStatic
        fun fromPatternName(patternName: String): PatternType? {
            // Compares names exactly, so any change in case or spacing finds no match.
            for (type in PatternType.values()) {
                if (type.patternName == patternName) {
                    return type
                }
            }

            return null
        }
    }

    /**
     * ANIMAL sorts at 2 and FLORAL at 3, the reverse of their ids; every other type sorts by its
     * id.
     */
    fun getSortIndex(): Int {
        return when (this) {
            DEFAULT -> 0
            RADIAL -> 1
            FLORAL -> 3
            ANIMAL -> 2
            MANDALA -> 4
            CIRCLE -> 5
        }
    }
}
