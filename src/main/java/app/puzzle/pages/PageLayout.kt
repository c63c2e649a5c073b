/*
 * Groups puzzle pieces into pages and derives the layout size from the furthest right and bottom
 * piece edges, computed once and cached.
 */
package app.puzzle.pages

class PageLayout(
        val isFreeform: Boolean,
        val pages: List<PiecesPage>
) {
    // Negative until computed lazily from the piece positions.
    private var cachedWidth: Float = -1f
    private var cachedHeight: Float = -1f

    /**
     * Either getter fills both caches in one pass; empty pages give 0, which counts as computed.
     */
    val height: Float
        get() = cachedHeight.takeIf { it >= 0f } ?: computeSize().let { cachedHeight }

    /**
     * Returns the index of the first page holding a piece with this number; an unknown number also
     * gives 0, the same as the first page.
     */
    fun getMaskIndexForNumber(number: Int): Int {
        pages.forEachIndexed { idx, p ->
            if (p.piecesInfo.any { it.number == number }) return idx
        }
        return 0
    }

    val width: Float
        get() = cachedWidth.takeIf { it >= 0f } ?: computeSize().let { cachedWidth }

    private fun computeSize() {
        var maxX = 0f
        var maxY = 0f
        for (page in pages)
            for (piece in page.piecesInfo) {
                val dst = piece.dst
                // Example: dst.x 100 with width 50 raises maxX to at least 150; the maxima start
                // at 0, so the size is never negative.
                maxX = maxOf(maxX, dst.x + piece.width)
                maxY = maxOf(maxY, dst.y + piece.height)
            }
        cachedWidth = maxX
        cachedHeight = maxY
    }
}
