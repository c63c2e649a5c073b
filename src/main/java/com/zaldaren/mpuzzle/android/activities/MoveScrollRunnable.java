/*
 * Scrolls the activity's selector to a fixed element index when run; unlike DelayedScrollRunnable
 * it holds the activity directly.
 */
package com.zaldaren.mpuzzle.android.activities;

class MoveScrollRunnable implements Runnable {
    final PuzzleSelectorActivity activity;
    final int index;

    MoveScrollRunnable(PuzzleSelectorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void run()
    {
        activity.mSelector.moveScrollToElement(index);
    }
}
