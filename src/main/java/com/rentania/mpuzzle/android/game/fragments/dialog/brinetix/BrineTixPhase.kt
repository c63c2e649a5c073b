package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

/**
 * Only two phases exist; BrilaLorState stores one of them.
 */
enum class BrineTixPhase {
    STARTED,
    STOPPED
}
