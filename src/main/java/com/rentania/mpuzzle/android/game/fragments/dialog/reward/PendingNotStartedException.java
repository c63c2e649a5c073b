package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

/**
 * Thrown from a delayed task's runnable when its work cannot start; DelayedTask then skips the
 * completion callback.
 */
public class PendingNotStartedException extends RuntimeException {
}
