package com.jaldavo.sdk.internal;

/**
 * Puzzle mode.
 */
public enum PuzzleMode {
    /**
     * Regular puzzle.
     */
    REGULAR,
    /**
     * Daily puzzle.
     */
    DAILY
}
