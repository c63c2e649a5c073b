/*
 * Advent states with numeric ids; byId returns null for unknown ids.
 */
package app.advent2

enum class AdventState(val id: Int) {
    INIT(0),

    START(1),

    PROGRESS(2),

    CONGRATS(3),

    FINISH(4);

    companion object {
        fun byId(id: Int) = entries.find { it.id == id }
    }
}
