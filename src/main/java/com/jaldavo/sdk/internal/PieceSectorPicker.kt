package com.jaldavo.sdk.internal

import java.util.Collections

/**
 * Picker for selecting pieces from a board scheme.
 *
 * Prioritizes locked pieces first, then unsettled ones, avoiding duplicates within the same pick session.
 */
class PieceSectorPicker {

    /**
     * Finds the next piece in a sector that hasn't been selected yet.
     *
     * Selection priority:
     * 1. Locked pieces (highest priority)
     * 2. Unsettled pieces (lower priority)
     *
     * @receiver The sector to search within
     * @param excluding List of pieces that have already been selected
     * @return The next piece to pick, or null if none available
     */
    private fun PieceSector.findNextPiece(
        excluding: List<PuzzleTile>,
    ): PuzzleTile? {
        // Filter out already selected pieces
        val availablePieces: Collection<PuzzleTile> = allPieces - excluding

        // Filter to only "usable" pieces: pieces without a group or in a single group, in random order
        val usableSingles = availablePieces
            .filter { piece -> piece.group?.isSingle ?: true }
            .shuffled()

        // Priority 1: find locked pieces
        usableSingles.firstOrNull { piece -> piece.isLocked }?.let { return it }

        // Priority 2: find unsettled pieces
        return usableSingles.firstOrNull { piece -> !piece.isSettled }
    }

    /**
     * Finds the next piece in the scheme, cycling through sectors relative to the current page.
     */
    private fun PagedGrid.findNextPiece(
        excluding: List<PuzzleTile>,
    ): PuzzleTile? {
        // Rotate the pages so that the current one comes first
        val orderedPages = pages.toMutableList()
            .apply { Collections.rotate(this, -indexOfCurrent) }

        // Try to find a piece in any sector
        return orderedPages.firstNotNullOfOrNull { sector ->
            sector.findNextPiece(excluding)
        }
    }

    /**
     * Picks up to [amount] pieces from the given scheme, avoiding duplicates within the session.
     *
     * @param scheme The board scheme to pick pieces from
     * @param amount Maximum number of pieces to pick (default: 10)
     * @return List of unique pieces selected
     */
    @JvmOverloads
    fun pickPieces(
        scheme: PagedGrid,
        amount: Int = 10,
    ): List<PuzzleTile> {
        // The growing result doubles as the exclusion list, so one call never returns the same
        // piece twice.
        val pieces = mutableListOf<PuzzleTile>()
        // With an amount of zero or less the loop never runs and the list is empty.
        repeat(amount) {
            // Stops early once no page has a candidate left, so the result may be shorter than
            // amount. Each pick rescans every page from the current one.
            val nextPiece = scheme.findNextPiece(pieces) ?: return pieces
            pieces.add(nextPiece)
        }
        return pieces
    }

    /**
     * Checks if at least one piece can be picked from the scheme.
     */
    fun canPickPiece(scheme: PagedGrid): Boolean =
        pickPieces(scheme, amount = 1).isNotEmpty()

    companion object
}
