/*
 * Payloads for FrameListAdapter.update; LOCK refreshes only the lock icon.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

enum class FrameUpdateType {
    LOCK
}
