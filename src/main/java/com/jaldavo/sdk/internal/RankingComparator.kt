package com.jaldavo.sdk.internal

import java.util.Comparator

/**
 * Orders nodes by their ranking:
 *
 * 1. Priority: higher first.
 * 2. Level: lower first.
 * 3. Index from root: lower first.
 * 4. Position: higher first.
 */
private object RankingComparator : Comparator<FocusNode> {
        /**
         * Arguments are swapped for the "higher first" keys. A result of 0 needs all four keys
         * equal, and a stable sort then keeps input order.
         */
        override fun compare(a: FocusNode, b: FocusNode): Int {
            val aRanking = a.l()
            val bRanking = b.l()

            // 1. Compare by priority (higher first)
            val priorityCompare = bRanking.f().compareTo(aRanking.f())
            if (priorityCompare != 0) return priorityCompare

            // 2. Compare by level (lower first)
            val levelCompare = aRanking.h().compareTo(bRanking.h())
            if (levelCompare != 0) return levelCompare

            // 3. Compare by index from root (lower first)
            val indexCompare = aRanking.c().compareTo(bRanking.c())
            if (indexCompare != 0) return indexCompare

            // 4. Compare by position (higher first)
            return bRanking.e().compareTo(aRanking.e())
        }
    }
