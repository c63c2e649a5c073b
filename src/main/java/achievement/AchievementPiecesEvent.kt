/*
 * Reports a piece action, connect or rotate, as a PIECES achievement event.
 */
package achievement

data class AchievementPiecesEvent(val piecesType: PiecesType) : AchievementEvent {
    override val type = AchievementType.PIECES
}
