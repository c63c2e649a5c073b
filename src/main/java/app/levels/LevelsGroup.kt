/*
 * Gives a name to a group of levels and holds them as a read-only list.
 */
package app.levels

data class LevelsGroup(
    val name: String,
    val levels: List<Level>
)
