/*
 * Stages of a collect event; the ordinal order is Begin, InProgress, End.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

public enum class CollectEventState {

    Begin,

    InProgress,

    End,

}
