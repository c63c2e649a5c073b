/*
 * Turns one path command letter and its parsed float arguments into PathNode objects appended to a
 * list. The letter selects the node type, with lowercase giving the relative form. Only the first
 * count entries of args are read, grouped by the command's parameter count, and one node is added
 * per full group; count must not exceed args.size. Move commands go through two private helpers
 * that emit a move for the first pair and lines for the rest. Any other letter throws
 * IllegalArgumentException.
 */
package com.jaldavo.sdk.internal

/**
 * Parses the nodes of the command given by this char from args and adds them to nodes.
 */
fun Char.addCommandNodes(nodes: ArrayList<PathNode>, args: FloatArray, count: Int) {
    // Command char	Number of parameter floats
    // m, M, l, L	2
    // t, T	2
    // h, H, v, V	1
    // a, A	7
    // c, C	6
    // q, Q	4
    // s, S	4
    // z, Z	0

    when (this) {
        'z', 'Z' -> {
            // Close takes no arguments, so args and count are ignored.
            nodes.add(PathNode.Close)
            return
        }

        'm' -> {
            // Relative and absolute moves differ only in which helper runs; both turn extra pairs
            // into implicit lines.
            addRelativeMoveToNodes(nodes, args, count)
            return
        }

        'M' -> {
            addMoveToNodes(nodes, args, count)
            return
        }

        'l', 'L', 't', 'T' -> {
            // The bound count - 1 keeps i + 1 in range and drops an unpaired last value. With
            // count 5 the loop visits i = 0 and 2, and args[4] is never read.
            for (i in 0 until count - 1 step 2) {
                val n = when (this) {
                    'l' -> PathNode.RelativeLineTo(args[i], args[i + 1])
                    'L' -> PathNode.LineTo(args[i], args[i + 1])
                    't' -> PathNode.RelativeReflectiveQuadTo(args[i], args[i + 1])
                    else -> PathNode.ReflectiveQuadTo(args[i], args[i + 1])
                }

                nodes.add(n)
            }
            return
        }

        'h', 'H', 'v', 'V' -> {
            // One float per node, so every value up to count is used: count 3 gives three nodes.
            for (i in 0 until count) {
                val n = when (this) {
                    'v' -> PathNode.RelativeVerticalTo(args[i])
                    'V' -> PathNode.VerticalTo(args[i])
                    'h' -> PathNode.RelativeHorizontalTo(args[i])
                    else -> PathNode.HorizontalTo(args[i])
                }
                nodes.add(n)
            }
            return
        }

        'c', 'C' -> {
            // With count 12 the loop runs for i = 0 and 6, giving two curves. With count 11 only i
            // = 0 qualifies and the last five values are left out.
            for (i in 0 until count - 5 step 6) {
                val n = when (this) {
                    'c' -> PathNode.RelativeCurveTo(
                        args[i],
                        args[i + 1],
                        args[i + 2],
                        args[i + 3],
                        args[i + 4],
                        args[i + 5]
                    )

                    else -> PathNode.CurveTo(
                        args[i],
                        args[i + 1],
                        args[i + 2],
                        args[i + 3],
                        args[i + 4],
                        args[i + 5]
                    )
                }
                nodes.add(n)
            }
            return
        }

        's', 'S' -> {
            // Groups of four: count 8 gives i = 0 and 4, and a trailing group shorter than four is
            // skipped.
            for (i in 0 until count - 3 step 4) {
                val n = when (this) {
                    's' -> PathNode.RelativeReflectiveCurveTo(
                        args[i],
                        args[i + 1],
                        args[i + 2],
                        args[i + 3]
                    )

                    else -> PathNode.ReflectiveCurveTo(args[i], args[i + 1], args[i + 2], args[i + 3])
                }

                nodes.add(n)
            }
            return
        }

        'q', 'Q' -> {
            // Same grouping as the s commands, four floats per quadratic curve.
            for (i in 0 until count - 3 step 4) {
                val n = when (this) {
                    'q' -> PathNode.RelativeQuadTo(args[i], args[i + 1], args[i + 2], args[i + 3])

                    else -> PathNode.QuadTo(args[i], args[i + 1], args[i + 2], args[i + 3])
                }

                nodes.add(n)
            }
            return
        }

        'a', 'A' -> {
            // Seven floats per arc. The fourth and fifth are flags, where any nonzero value means
            // true, so 1f and 0.5f both count as set.
            for (i in 0 until count - 6 step 7) {
                val n = when (this) {
                    'a' -> PathNode.RelativeArcTo(
                        args[i],
                        args[i + 1],
                        args[i + 2],
                        args[i + 3] != 0f,
                        args[i + 4] != 0f,
                        args[i + 5],
                        args[i + 6]
                    )

                    else -> PathNode.ArcTo(
                        args[i],
                        args[i + 1],
                        args[i + 2],
                        args[i + 3] != 0f,
                        args[i + 4] != 0f,
                        args[i + 5],
                        args[i + 6]
                    )
                }
                nodes.add(n)
            }
            return
        }
    }
    // Reached only when no branch matched, since every branch returns.
    throw IllegalArgumentException("Unknown command for: $this")
}

// The first pair is a move, every further pair is an implicit line to.
private fun addMoveToNodes(nodes: MutableList<PathNode>, args: FloatArray, count: Int) {
    // Fewer than two values add nothing, not even a move.
    if (count >= 2) {
        nodes.add(PathNode.MoveTo(args[0], args[1]))
        // The range is empty when count is 2 or 3. With count 6 it covers i = 2 and 4, giving one
        // move and two lines.
        for (i in 2..count - 2 step 2) {
            nodes.add(PathNode.LineTo(args[i], args[i + 1]))
        }
    }
}

// The first pair is a relative move, every further pair is an implicit relative line to.
private fun addRelativeMoveToNodes(nodes: MutableList<PathNode>, args: FloatArray, count: Int) {
    if (count >= 2) {
        nodes.add(PathNode.RelativeMoveTo(args[0], args[1]))
        // With count 5 the range holds only i = 2, so args[4] is unused; this matches
        // addMoveToNodes.
        for (i in 2..count - 2 step 2) {
            nodes.add(PathNode.RelativeLineTo(args[i], args[i + 1]))
        }
    }
}
