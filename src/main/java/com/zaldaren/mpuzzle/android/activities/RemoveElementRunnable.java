/*
 * Removes the gold pack element from the selector when run; a negative index leaves the selector
 * unchanged.
 */
package com.zaldaren.mpuzzle.android.activities;

class RemoveElementRunnable implements Runnable {
    final PuzzleSelectorActivity activity;
    final int goldPackIndex;

    RemoveElementRunnable(PuzzleSelectorActivity activity, int goldPackIndex) {
        this.activity = activity;
        this.goldPackIndex = goldPackIndex;
    }

    public void run()
    {
        if (goldPackIndex >= 0) {
            activity.mSelector.removeElement(goldPackIndex);
        }
    }
}
