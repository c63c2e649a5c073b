package app.pattern

/**
 * The size of a puzzle: a grid of width × height pieces, or, for the circle pattern (DIFF_4 ...
 * DIFF_12), a number of rings. id is the stored number (DifficultyConverter keeps the same table);
 * getDifficulty folds the rotation flag into it, and parse splits such a code again.
 */
enum class DifficultyLevel(val id: Int, val width: Int, val height: Int) {
    BEGINNER(0, 7, 5),
    ADVANCED(1, 10, 7),
    PROFESSIONAL(2, 14, 10),
    MASTER(3, 20, 14),
    GRANDMASTER(4, 30, 21),
    DIFF_41x29(5, 41, 29),
    DIFF_4(6, 4, 4),
    DIFF_5(7, 5, 5),
    DIFF_6(8, 6, 6),
    DIFF_7(9, 7, 7),
    DIFF_8(10, 8, 8),
    DIFF_10(11, 10, 10),
    DIFF_12(12, 12, 12),
    KIDS(13, 4, 3);

    val isCircle: Boolean
        get() = id in DIFF_4.id..DIFF_12.id

    /**
     * Grid levels count their pieces; a circle level counts its rings.
     */
    val pieces: Int
        get() = if (isCircle) width else width * height

    /**
     * The piece count shown to the player and used for scores.
     */
    val labelPieces: Int
        get() = pieces

    fun getLabel(): String = labelPieces.toString()

    fun getDifficulty(rotation: Boolean): Int = id * 2 + if (rotation) 1 else 0

    companion object {
        @JvmStatic
        fun byId(id: Int): DifficultyLevel? = values().firstOrNull { it.id == id }

        /**
         * Splits a code made by getDifficulty into its level and rotation flag; an unknown code
         * gives BEGINNER.
         */
        @JvmStatic
        fun parse(difficulty: Int): Pair<DifficultyLevel, Boolean> =
            Pair(byId(difficulty / 2) ?: BEGINNER, difficulty % 2 == 1)

        @JvmStatic
        fun difficultiesAmount(): Int = values().size
    }
}
