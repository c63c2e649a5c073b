/*
 * Lists pattern types with a local id, a freeform flag and a name. fromId converts an id back to a
 * type and getPatternType converts a name back, and both return null when nothing matches.
 */
package app.pattern

enum class PatternType(val id: Int, val isFreeform: Boolean, val patternName: String) {
    DEFAULT(0, false, "default"),
    RADIAL(1, true, "radial"),
    FLORAL(2, true, "vegetal"),
    ANIMAL(3, true, "animal"),
    MANDALA(4, true, "mandala"),
    CIRCLE(5, true, "circle"),
    ;

    /**
     * This differs from id only for FLORAL and ANIMAL, which swap 2 and 3.
     */
    val serverId get() = when (this) {
        DEFAULT -> 0
        RADIAL -> 1
        FLORAL -> 3
        ANIMAL -> 2
        MANDALA -> 4
        CIRCLE -> 5
    }

    companion object {
        @JvmStatic
        fun fromId(id: Int): PatternType? =
        when (id) {
            DEFAULT.id -> DEFAULT
            RADIAL.id -> RADIAL
            FLORAL.id -> FLORAL
            ANIMAL.id -> ANIMAL
            MANDALA.id -> MANDALA
            CIRCLE.id -> CIRCLE
            else -> null
        }

        @JvmStatic
        fun getPatternName(patternType: PatternType): String? = patternType.patternName

        @JvmStatic
        fun getPatternType(patternName: String): PatternType? = values().find {
            it.patternName == patternName
        }
    }
}
