package com.jaldavo.sdk.internal

import android.text.TextUtils

object VisibilityResolver {
    /**
     * Determines the visibility setting for a puzzle share based on user authentication status.
     *
     * - If the user is not logged in AND the puzzle can be shared to world → **WORLD** visibility
     * - Otherwise → **FRIENDS** visibility
     *
     * @param puzzleShare The PuzzleShare object containing puzzle information and sharing capabilities.
     *   The puzzleShare.canShareToWorld() method is used to determine
     *   if the puzzle is eligible for world sharing.
     * @param userId The user ID to check for authentication status.
     *   If null or empty, the user is considered as "not logged in".
     *   If non-empty, the user is considered as "logged in".
     *
     * @return Audience.WORLD if the user is not logged in AND puzzleShare.canShareToWorld() returns true.
     *         In all other cases, returns Audience.FRIENDS.
     *
     * @see PuzzleShare.canShareToWorld
     * @see Audience
     */
    fun resolveVisibility(puzzleShare: PuzzleShare, userId: String?): Audience {
        // TextUtils.isEmpty treats null and "" alike as not logged in. Because && short-circuits,
        // canShareToWorld is called only for those users. A logged-in user always gets FRIENDS.
        return if (TextUtils.isEmpty(userId) && puzzleShare.canShareToWorld()) {
            Audience.WORLD
        } else {
            Audience.FRIENDS
        }
    }
}
