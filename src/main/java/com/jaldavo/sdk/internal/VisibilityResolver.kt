package com.jaldavo.sdk.internal

import android.text.TextUtils
import app.social.ShareScope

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
     * @return ShareScope.WORLD if the user is not logged in AND puzzleShare.canShareToWorld() returns true.
     *         In all other cases, returns ShareScope.FRIENDS.
     *
     * @see PuzzleShare.canShareToWorld
     * @see ShareScope
     */
    fun resolveVisibility(puzzleShare: PuzzleShare, userId: String?): ShareScope {
        // TextUtils.isEmpty treats null and "" alike as not logged in. Because && short-circuits,
        // canShareToWorld is called only for those users. A logged-in user always gets FRIENDS.
        return if (TextUtils.isEmpty(userId) && puzzleShare.canShareToWorld()) {
            ShareScope.WORLD
        } else {
            ShareScope.FRIENDS
        }
    }
}
