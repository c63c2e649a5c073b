/*
 * Gives pieces a new index order in which randomly chosen connected clusters sit together,
 * separated by runs of gap pieces. sortByGroups shuffles the pool and grows a cluster from a
 * random root by breadth-first search over neighbour numbers. It then takes a gap from the front
 * of what remains and removes both from the pool. Each cluster is reordered so every piece after
 * the first neighbours an earlier one. Every piece taken, whether cluster or gap, then gets a
 * consecutive index, and pieces left in the pool keep their old index.
 */
package app.game.board

import app.pattern.SizeRange

object PieceGrouper {

    private fun takeRandomPieces(sizeMin: Int, sizeMax: Int, allPieces: List<Piece>): List<Piece> {
        // IntRange.random throws if sizeMin exceeds sizeMax, and take returns the whole list when
        // the count is larger than the list.
        val random = (sizeMin..sizeMax).random()
        return allPieces.take(random)
    }

    // Grows a group via adjacency so pieces form connected clusters
    private fun growConnectedGroup(
        rootPiece: Piece, sizeMin: Int, sizeMax: Int, allPieces: List<Piece>): List<Piece> {
        // The target size is random within the range, and the group ends smaller if the frontier
        // runs out of unused neighbours first.
        val random = (sizeMin..sizeMax).random()
        val grownPieces = mutableListOf(rootPiece)
        var frontier = listOf(rootPiece)

        while (frontier.isNotEmpty() && grownPieces.size < random) {
            val next = mutableListOf<Piece>()
            for (piece in frontier) {
                for (neighbourNumber in piece.neighbours) {
                    // Pieces already placed in a cluster or a gap are no longer in allPieces, so
                    // they are skipped here.
                    val neighbour = allPieces.findPieceByNumber(neighbourNumber) ?: continue
                    if (neighbour !in grownPieces) {
                        // This break leaves only the inner loop, but every later check breaks at
                        // once, so the group never exceeds the target.
                        if (grownPieces.size >= random) break
                        grownPieces.add(neighbour)
                        next.add(neighbour)
                    }
                }
            }
            frontier = next
        }

        return grownPieces.orderConnected()
    }

    // --- Shared geometry helpers ---

    private fun List<Piece>.findPieceByNumber(number: Int): Piece? {
        return firstOrNull { it.number == number }
    }

    private fun Piece.hasNeighbourIn(placedGroup: List<Piece>): Boolean {
        // An empty placed list accepts any piece, so the first candidate always starts the order.
        if (placedGroup.isEmpty()) return true
        return neighbours.any { neighbourNumber ->
            placedGroup.any { placedPiece -> placedPiece.number == neighbourNumber }
        }
    }

    private fun List<Piece>.orderConnected(): List<Piece> {
        // Shuffling randomises the starting piece and the choice among equally valid candidates.
        val unplacedGroup = toMutableList().shuffled().toMutableList()
        val placedGroup = mutableListOf<Piece>()
        while (unplacedGroup.isNotEmpty()) {
            // Grab the first piece that has a neighbour already in the placedGroup list
            val iterator = unplacedGroup.iterator()
            while (iterator.hasNext()) {
                val candidate = iterator.next()
                if (candidate.hasNeighbourIn(placedGroup)) {
                    placedGroup.add(candidate)
                    iterator.remove()
                    break
                }
            }
        }
        return placedGroup
    }

    @JvmStatic
    fun sortByGroups(pieces: List<Piece>, groupData: SizeRange, groupingPercent: Int) {
        // For 50 pieces at 30 percent the limit is 15, and only cluster pieces count toward it,
        // not gap pieces.
        val groupingRandomPiecesLimit = (pieces.size * groupingPercent / 100.0).toInt()
        val allPieces = pieces.toMutableList().shuffled().toMutableList()
        var index = 0

        val groupedPieces = mutableListOf<Piece>()
        val groups = mutableListOf<List<Piece>>()
        // The limit is checked before a cluster grows, so the last cluster can push the total past
        // it.
        while (allPieces.isNotEmpty() && groups.sumOf { it.size } < groupingRandomPiecesLimit) {
            val rootPiece = allPieces.random()

            // 1) Connected group
            val connectedGroup = growConnectedGroup(
                rootPiece = rootPiece,
                sizeMin = groupData.sizeMin,
                sizeMax = groupData.sizeMax,
                allPieces = allPieces
            )
            allPieces.removeAll(connectedGroup)
            groupedPieces.addAll(connectedGroup)
            groups.add(connectedGroup)

            // 2) Gap between groups
            val gap = takeRandomPieces(
                sizeMin = groupData.gapMin,
                sizeMax = groupData.gapMax,
                allPieces = allPieces
            )
            // Gap pieces leave the pool so later clusters cannot use them, which keeps clusters
            // apart in the final order.
            allPieces.removeAll(gap)
            groupedPieces.addAll(gap)
        }

        // For example, a cluster of 3 followed by a gap of 2 gets indices 0 to 2 and then 3 to 4.
        groupedPieces.forEach { piece ->
            piece.index = index
            index++
        }
    }
}
