/*
 * Scrolls the activity's selector to a stored pack index when run; LoadPackagesRunnable posts it
 * with a delay after restoring a selection.
 */
package com.zaldaren.mpuzzle.android.activities;

class DelayedScrollRunnable implements Runnable {
    final LoadPackagesRunnable parent;
    final int index;

    DelayedScrollRunnable(LoadPackagesRunnable parent, int packIndex) {
        this.parent = parent;
        this.index = packIndex;
    }

    public void run()
    {
        parent.activity.mSelector.moveScrollToElement(index);
    }
}
