/*
 * Chooses up to a given number of distinct pieces for the magnet by scanning sectors, starting
 * with the current one and wrapping around. Each pick excludes the pieces already chosen, so the
 * list holds no duplicates. The loop stops early once no sector yields a candidate.
 * haveMagnetPieces asks for just one piece and checks that the list is not empty.
 */
package magnet

import app.game.board.Piece
import app.game.board.Sector
import app.game.board.SectorManager
import java.util.Collections

class MagnetPieceFinder {
    @JvmOverloads
    fun getMagnetPieces(
        scheme: SectorManager,
        amount: Int = 10
    ): List<Piece> {
        val result: MutableList<Piece> = ArrayList()
        // Each pass scans again from the current sector, so that sector is drained first: with 3
        // candidates there and amount 10, the first 3 picks come from it.
        for (i in 0 until amount) {
            val piece = pickPieceFromScheme(
                scheme,
                result
            ) ?: break
            result.add(piece)
        }
        return result
    }

    fun haveMagnetPieces(scheme: SectorManager): Boolean {
        val result = getMagnetPieces(
            scheme,
            1
        )
        return result.isNotEmpty()
    }

    // Looks through the sectors starting from the current one
    private fun pickPieceFromScheme(
        scheme: SectorManager,
        exceptionList: List<Piece>
    ): Piece? {
        val sectors = scheme.sectors
        val sortedSectors = sectors.toMutableList()
        // Rotating left by currentSectorIndex puts the current sector first: with 4 sectors and
        // index 2 the order is 2, 3, 0, 1.
        Collections.rotate(
            sortedSectors,
            -scheme.currentSectorIndex
        )
        for (sector in sortedSectors) {
            val piece = pickPieceFromSector(
                sector,
                exceptionList
            )
            if (piece != null) {
                return piece
            }
        }
        return null
    }

    // Prefers a random single piece from the tray, otherwise any random unsolved single piece
    private fun pickPieceFromSector(
        sector: Sector,
        exceptionList: List<Piece>
    ): Piece? {
        val sectorPieces: List<Piece> = sector.allPieces
        val elements = sectorPieces.subtract(exceptionList)
        // A piece with no parent counts as single; pieces whose parent is not single are skipped.
        val filter =
            elements.filter { piece: Piece -> piece.parent?.isSingle ?: true }
        val shuffledList = filter.shuffled()
        // Returns null when every remaining single piece is solved and outside the tray, which
        // sends the caller on to the next sector.
        return shuffledList.firstOrNull { piece: Piece -> piece.isInTray } ?: shuffledList.firstOrNull { piece: Piece ->
                !piece.isSolved
            }
    }
}
