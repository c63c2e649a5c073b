package app.puzzle.model

/**
 * Puzzle ids are strings here, while Picture ids are Long.
 */
data class PlayablesForPackItem(
    val playableUrl: String,
    val puzzlesIds: List<String>
)
