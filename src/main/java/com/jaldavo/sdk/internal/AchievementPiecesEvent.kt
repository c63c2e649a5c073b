/*
 * An achievement event of the PIECES type that carries a pieces type; equality, hash code and
 * string form depend only on that pieces type.
 */
package com.jaldavo.sdk.internal

class AchievementPiecesEvent(val piecesType: PiecesType) : AchievementEvent {

    override val type = AchievementType2.PIECES

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementPiecesEvent) return false

        if (piecesType != other.piecesType) return false

        return true
    }

    override fun hashCode(): Int {
        return piecesType.hashCode()
    }

    override fun toString(): String {
        return "AchievementPiecesEvent(piecesType=$piecesType)"
    }
}
