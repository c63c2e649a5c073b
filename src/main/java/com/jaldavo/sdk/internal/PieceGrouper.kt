/*
 * Assigns a play order to puzzle tiles by alternating connected groups with loose runs of tiles.
 * groupPieces picks a random root from a shuffled pool and grows a connected group from it through
 * neighbour numbers. It then takes a run of tiles from the front of the pool as a gap, and appends
 * the group and then the gap to one list. This repeats until the grouped tiles reach the requested
 * share of all tiles or the pool is empty. Each tile in the list then gets its index through
 * setOrder.
 */
package com.jaldavo.sdk.internal

import app.pattern.SizeRange

object PieceGrouper {

    private fun takeRandomSubset(sizeMin: Int, sizeMax: Int, allPieces: List<PuzzleTile>): List<PuzzleTile> {
        // The tiles returned are the first n, with n drawn from sizeMin..sizeMax, so the
        // randomness comes from n and from the caller's shuffled pool; a shorter list yields fewer
        // tiles.
        val n = (sizeMin..sizeMax).random()
        val result = mutableListOf<PuzzleTile>()
        result.addAll(allPieces.take(n))
        return result
    }

    // Breadth-first growth from the root through neighbours until the random target size is reached.
    private fun growGroup(rootPiece: PuzzleTile, sizeMin: Int, sizeMax: Int, allPieces: List<PuzzleTile>): List<PuzzleTile> {
        val targetSize = (sizeMin..sizeMax).random()
        val group = mutableListOf<PuzzleTile>()

        group.add(rootPiece)

        var current = listOf(rootPiece)

        var growing = true
        while (growing) {
            val nextRound = mutableListOf<PuzzleTile>()
            for (piece in current) {
                for (n in piece.neighbours) {
                    // Neighbour numbers not found in allPieces, such as tiles already taken from
                    // the pool, are skipped.
                    val neighbor = findByNumber(allPieces, n)
                    if (neighbor == null)
                        continue
                    if (neighbor in group)
                        continue
                    // The size check comes before adding, so the group never grows past
                    // targetSize, though it can end smaller when neighbours run out.
                    if (group.size >= targetSize) {
                        growing = false
                        break
                    }
                    group.add(neighbor)
                    nextRound.add(neighbor)
                }
            }
            if (nextRound.isEmpty())
                growing = false
            current = nextRound
        }

        return orderConnected(group)
    }

    private fun findByNumber(pieces: List<PuzzleTile>, number: Int): PuzzleTile? {
        return pieces.firstOrNull { it.number == number }
    }

    private fun isAdjacentTo(piece: PuzzleTile, group: List<PuzzleTile>): Boolean {
        if (group.isEmpty())
            // An empty group counts as adjacent so the first tile can always be placed.
            return true
        for (n in piece.neighbours) {
            for (g in group) {
                if (g.number != n)
                    continue
                return true
            }
        }
        return false
    }

    // Shuffles the group, then orders it so that every piece touches one placed before it.
    private fun orderConnected(group: List<PuzzleTile>): List<PuzzleTile> {
        val remaining = group.shuffled().toMutableList()
        val ordered = mutableListOf<PuzzleTile>()
        while (remaining.isNotEmpty()) {
            val next = remaining.firstOrNull { pieceData: PuzzleTile -> isAdjacentTo(pieceData, ordered) }
            if (next != null) {
                ordered.add(next)
                remaining.remove(next)
            }
        }
        return ordered
    }

    @JvmStatic
    fun groupPieces(pieces: List<PuzzleTile>, groupData: SizeRange, groupingPercent: Int) {
        // Example: 50 tiles at 30 percent gives 15; the loop stops only after a group brings the
        // grouped total to 15 or more, so the total can go past it.
        val targetPiecesOfGroups: Int = ((pieces.size * groupingPercent / 100.0)).toInt()
        val pool = pieces.shuffled().toMutableList()
        val finalList = mutableListOf<PuzzleTile>()
        val groupsList = mutableListOf<List<PuzzleTile>>()

        while (pool.isNotEmpty()) {
            var sum = 0

            groupsList.forEach {
                sum += it.size
            }
            if (sum >= targetPiecesOfGroups)
                break

            val randomRootPiece = pool.random()
            val growGroup = growGroup(randomRootPiece, groupData.sizeMin, groupData.sizeMax, pool)
            // Taking the group and the gap out of the pool keeps later rounds from reusing tiles,
            // so each tile appears in finalList at most once.
            pool.removeAll(growGroup.toSet())
            finalList.addAll(growGroup)
            groupsList.add(growGroup)
            val gapSubSet = takeRandomSubset(groupData.gapMin, groupData.gapMax, pool)
            pool.removeAll(gapSubSet.toSet())
            finalList.addAll(gapSubSet)
        }

        // Tiles still left in the pool when the loop stops get no setOrder call.
        finalList.forEachIndexed { index: Int, pieceData: PuzzleTile ->
            pieceData.setOrder(index)
        }
    }
}
